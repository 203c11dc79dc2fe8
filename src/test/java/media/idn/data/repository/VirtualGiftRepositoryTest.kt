/*
 * Tests IVirtualGiftRepository listing, sending and ranking of gifts. Before each test a live room
 * with the ROOM slug is added to server state if it is not already there, because sending and
 * ranking need that room with a known creator. The send test spends gold on one gift and is
 * refused a costlier one. It then checks the balance, the gifter ranks and the sender's own total.
 * The last test shows that a send without a session is a 401 and a send to an unknown room is
 * EMPTY.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.auth.Auth
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.gson.JsonObject
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VirtualGiftRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val gifts get() = data.koin.get<IVirtualGiftRepository>()

    @Before
    fun room() {
        // The live room of the gift sends seeded (the live endpoints' rooms).
        if (data.server.state.find("live_rooms", "slug", ROOM) == null) {
            // The null check stops the room being added twice when the seed already has it.
            data.server.state.all("live_rooms").add(JsonObject().apply {
                addProperty("slug", ROOM)
                addProperty("creator", "user-live-2")
            })
        }
    }

    @Test
    fun giftsAreListedPerCategoryWithTheLowestPrice() = runBlocking {
        val regular = (gifts.virtualGifts(GiftCategoryType.REGULAR).first() as Result.Success).data
        val exclusive = (gifts.virtualGifts(GiftCategoryType.EXCLUSIVE).first() as Result.Success).data

        assertEquals(listOf("rose", "rocket"), regular.virtualGifts.map { it.slug })
        // lowestPrice is the cheapest price among the listed regular gifts.
        assertEquals(5, regular.lowestPrice)
        assertEquals(listOf("crown"), exclusive.virtualGifts.map { it.slug })
    }

    @Test
    fun aSentGiftCostsGoldAndRanksTheSender() = runBlocking {
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-2", "access-2"))

        // The campaign id is passed only on this send, which succeeds.
        val sent = gifts.sendVirtualGift(ROOM, "rose", "campaign-1") as Result.Success
        val tooDear = gifts.sendVirtualGift(ROOM, "rocket", null) as Result.Error
        val ranks = (gifts.gifterRanks(ROOM).first() as Result.Success).data
        val mine = (gifts.myRank(ROOM).first() as Result.Success).data

        assertEquals("rose", sent.data?.gift?.slug)
        // Lack of gold comes back as a SERVER error carrying this title, not as a status check.
        assertEquals(ResultError.SERVER, tooDear.type)
        assertEquals("Insufficient gold", tooDear.title)
        // 5 gold is left, since only the rose went through; the refused rocket cost nothing.
        assertEquals(5, (data.koin.get<IAccountRepository>().getBalances(true).first() as Result.Success).data.getBalance(IDNCurrency.GOLD))
        // user-3 already ranked from seeded gifts, and user-2 now appears after it.
        assertEquals(listOf("user-3", "user-2"), ranks.map { it.user.uuid })
        // One rose was sent and it is also the 5 gold lowest price, so the sender's total is 5.
        assertEquals(5, mine.totalGold)
    }

    @Test
    fun giftsToAnUnknownRoomOrWithoutSessionAreRefused() = runBlocking {
        val anonymous = gifts.sendVirtualGift(ROOM, "rose", null) as Result.Error
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-1", "access-1"))
        val unknownRoom = gifts.sendVirtualGift("no-room", "rose", null) as Result.Error

        assertEquals(401, anonymous.status)
        // The send is signed in, so the unknown room gives EMPTY rather than 401.
        assertEquals(ResultError.EMPTY, unknownRoom.type)
    }
}

/**
 * Slug of the room every gift test sends to; room() adds it when it is missing.
 */
private const val ROOM = "nyanyi-bareng-dimas"
