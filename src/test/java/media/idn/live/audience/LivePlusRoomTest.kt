package media.idn.live.audience

import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import com.amazonaws.ivs.player.Player
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.model.data
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceFragment
import media.idn.navigation.ILiveRouter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/**
 * Watching a Plus (paid) room from the app's start, on the backend stand-in: the seed's
 * "konser-mini-plus" (streamer Dimas) is bought by user-1; user-2 holds no ticket.
 */
@RunWith(RobolectricTestRunner::class)
class LivePlusRoomTest {

    private val driver = AppDriver()

    /** The rooms' chat sessions, closed after each test as leaving the room would. */
    private val sessions = mutableListOf<LiveChatSession>()

    @After
    fun endRun() {
        sessions.forEach { it.liveChatRepository.release() }
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    private fun plusRooms(): List<LivePlusRoomAudienceFragment> = driver.activities.filterIsInstance<LiveRoomActivity>()
        .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<LivePlusRoomAudienceFragment>()

    @Test
    fun aTicketHoldersPlusRoomLinkOpensThePlusRoomPlayingItsStream() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        driver.launch("idnapp://live?room=$ROOM")
        settleUntil { plusRooms().firstOrNull()?.room?.binding?.playerView?.player?.state == Player.State.PLAYING }
        val room = plusRooms().single().room!!
        sessions += room.viewModel.chatSession

        assertEquals("https://stream.live.test/$ROOM.m3u8", room.binding.playerView.player.source.toString())
        settleUntil { "Dimas" in driver.visibleTexts(room.requireActivity()) }
    }

    @Test
    fun withoutATicketThePlusRoomIsRefusedAndItsStreamIsNotGiven() {
        val main = driver.launch("idnapp://login?token=token-user-2&access_token=access-2")!!
        // The room's detail carries no stream address for a viewer without a ticket.
        val detail = runBlocking { GlobalContext.get().get<ILiveRoomRepository>().liveRoom(ROOM, null).single() }
        assertNull(detail.data!!.playbackUrl)

        // Reached anyway (a card or link of the room), the Plus room asks for its playback token,
        // which the backend refuses: the room tells so and closes, playing nothing.
        GlobalContext.get().get<ILiveRouter>().apply { openPlusRoomAudience(ROOM) }.navigate(main, null, null)
        settleUntil { plusRooms().isNotEmpty() && plusRooms().all { it.requireActivity().isFinishing } }
        assertEquals("Beli tiket untuk menonton live ini", ShadowToast.getTextOfLatestToast())
        assertTrue(plusRooms().all { it.room == null })
    }

    companion object {
        const val ROOM = "konser-mini-plus"

        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
