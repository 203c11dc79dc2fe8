/*
 * Tests IUserTierRepository level lookups and progress, and the level changes pushed by
 * IUserTierLevelChangeRepository. The first test clears the user_tiers rows after one load and
 * still looks up other levels, which shows the tier list is fetched once and reused. The second
 * seeds a live room and subscribes to level changes. It then sends a gift and advances the main
 * looper until a change arrives or five seconds pass. The third shows that progress without a
 * session is a 401 and an unknown user is EMPTY.
 */
package media.idn.data.repository

import android.app.Application
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.auth.Auth
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.user.tier.UserTierLevelChange
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.user.IUserTierLevelChangeRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.gson.JsonObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TierRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val tiers get() = data.koin.get<IUserTierRepository>()

    @Test
    fun levelsAreLoadedOnceAndLookedUpByLevel() = runBlocking {
        val gold = (tiers.getTierDetail(3).first() as Result.Success).data
        // If levels were fetched again, clearing the table would make the lookups below fail.
        data.server.state.all("user_tiers").clear()

        assertEquals(LiveElteTor.Type.M, gold.elteTor?.type)
        assertEquals("#FFF8E1", gold.bubbleChat?.bgColor)
        assertEquals("Silver", (tiers.getTierDetail(2).first() as Result.Success).data.name)
        // A level missing from the loaded list is an Error with this exact message.
        assertEquals("Level 9 not found in tier master.", (tiers.getTierDetail(9).first() as Result.Error).message)
    }

    @Test
    fun experienceFromGiftsRaisesTheLevelAndTheChangeIsPushed() = runBlocking {
        // Seeds a room created by user-1, the same user whose experience and level are checked.
        data.server.state.all("live_rooms").add(JsonObject().apply {
            addProperty("slug", "rina-live")
            addProperty("creator", "user-1")
        })
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-1", "access-1"))
        val before = (tiers.getMyTierProgress(true).first() as Result.Success).data
        val changes = mutableListOf<UserTierLevelChange?>()
        data.koin.get<IUserTierLevelChangeRepository>().subscribe("user-1", {}) { changes.add(it) }
        // Gives the subscription time to connect before the gift is sent.
        Thread.sleep(300)

        data.koin.get<IVirtualGiftRepository>().sendVirtualGift("rina-live", "rocket", null)
        val deadline = System.currentTimeMillis() + 5000
        // The change only shows up once the main looper runs, so the Robolectric looper is
        // advanced in 50 ms steps until a change arrives or the deadline passes.
        while (changes.isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        // Before the gift the user is level 1 with 0 of 100 experience and level 2 next, so the
        // gift's experience must reach that target for the single UP change.
        assertEquals(listOf(1, 0, 100, 2), before.user.current.let { listOf(it.level, it.currentExp, it.targetGain, before.user.next?.level) })
        assertEquals(UserTierLevelChange.LevelChangeType.UP, changes.single()?.type)
        // Reading progress by uuid afterwards confirms the level is stored, not just pushed.
        assertEquals(2, (tiers.getTierProgress("user-1").first() as Result.Success).data.user.level)
    }

    @Test
    fun progressNeedsASignedInUserOrAKnownOne() = runBlocking {
        assertEquals(401, (tiers.getMyTierProgress(true).first() as Result.Error).status)
        assertEquals(ResultError.EMPTY, (tiers.getTierProgress("nobody").first() as Result.Error).type)
        assertTrue(tiers.getMyTierDetail().first() is Result.Error)
    }
}
