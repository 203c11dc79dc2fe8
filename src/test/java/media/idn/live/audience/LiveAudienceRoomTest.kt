package media.idn.live.audience

import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import java.io.PrintWriter
import java.net.InetAddress
import java.net.Socket
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.gift.GiftsDataView
import media.idn.live.presentation.gift.GiftsEffect
import media.idn.live.presentation.gift.GiftsIntent
import media.idn.live.presentation.gift.GiftsViewModel
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.ChatStatus
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.room.audience.LiveRoomAudienceViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * The viewer's live room from the app's start, on the backend stand-in: the room loads and plays,
 * its chat connects (the viewer's chats go out, other viewers' come in), the viewer follows the
 * streamer, and the guest's limits.
 */
@RunWith(RobolectricTestRunner::class)
class LiveAudienceRoomTest {

    private val driver = AppDriver()

    @After
    fun endRun() {
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /** The room's view model (from the app's Koin modules) and the effects it sends. */
    private fun roomOf(slug: String): Pair<LiveRoomAudienceViewModel, MutableList<BaseLiveRoomAudienceEffect>> {
        val viewModel = GlobalContext.get().get<LiveRoomAudienceViewModel> { parametersOf(slug, null, 0, null) }
        val effects = mutableListOf<BaseLiveRoomAudienceEffect>()
        viewModel.effect.observeForever { effects += it }
        settleUntil { viewModel.currentState.status != Status.Loading }
        return viewModel to effects
    }

    /** Another viewer, on a plain IRC connection, saying [json] in [channel]. */
    private fun otherViewerSays(channel: String, json: String) {
        Socket(InetAddress.getLoopbackAddress(), backend!!.irc.port()).use { socket ->
            val out = PrintWriter(socket.getOutputStream(), true)
            out.print("NICK budi\r\nUSER budi 0 * :Budi\r\nJOIN $channel\r\nPRIVMSG $channel :$json\r\nQUIT\r\n")
            out.flush()
            socket.getInputStream().readBytes()
        }
    }

    @Test
    fun aLiveRoomPlaysItsStreamAndItsChatGoesBothWays() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        val (room, effects) = roomOf(ROOM)
        assertEquals(Status.Activated, room.currentState.status)
        assertEquals("Nyanyi bareng Dimas", room.currentState.room!!.title)
        assertTrue(BaseLiveRoomAudienceEffect.PlayVideo("https://stream.live.test/$ROOM.m3u8") in effects)

        // The chat joins the room's channel; the viewer's chat goes out and comes back as sent.
        settleUntil { backend!!.irc.messages["#chat-$ROOM"].orEmpty().isNotEmpty() }
        room.handleIntent(BaseLiveRoomAudienceIntent.SendChat("Halo kak"))
        settleUntil { effects.any { it is BaseLiveRoomAudienceEffect.ChatSent } }
        assertEquals("Halo kak", effects.filterIsInstance<BaseLiveRoomAudienceEffect.ChatSent>().single().data.message)
        settleUntil { backend!!.irc.messages["#chat-$ROOM"].orEmpty().any { "Halo kak" in it } }

        otherViewerSays("#chat-$ROOM", """{"user":{"uuid":"user-2","name":"Budi"},"chat":{"pinned":false,"message":"Mantap"}}""")
        settleUntil { effects.any { it is BaseLiveRoomAudienceEffect.NewChat } }
        val chat = effects.filterIsInstance<BaseLiveRoomAudienceEffect.NewChat>().single().data
        assertEquals("Budi" to "Mantap", chat.user.name to chat.message)
        assertEquals(ChatStatus.Idle, room.currentState.chatStatus)
    }

    @Test
    fun theViewerFollowsTheStreamer() {
        driver.launch("idnapp://login?token=token-user-2&access_token=access-2")
        val (room, _) = roomOf(ROOM)
        val streamer = room.currentState.room!!.streamer
        assertEquals(false, streamer.isFollowing)
        room.handleIntent(BaseLiveRoomAudienceIntent.FollowAccount(streamer.uuid))
        assertEquals(true, room.currentState.room!!.streamer.isFollowing)
        settleUntil {
            backend!!.state.where("follows") { it.get("follower").asString == "user-2" }
                .any { it.get("following").asString == streamer.uuid }
        }
    }

    @Test
    fun theViewerSendsAGiftFromTheGiftSheetAndTheRoomsChatIsTold() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        val (room, _) = roomOf(ROOM)
        settleUntil { backend!!.irc.messages["#chat-$ROOM"].orEmpty().isNotEmpty() }
        val gifts = GlobalContext.get().get<GiftsViewModel> { parametersOf(ROOM, room.chatSession) }
        val effects = mutableListOf<GiftsEffect>()
        gifts.effect.observeForever { effects += it }
        settleUntil { gifts.currentState.gifts != null && gifts.currentState.balance != null }
        assertEquals(120, gifts.currentState.balance)

        // The first tap selects the rocket, the second sends it once its animation is at hand.
        val rocket = gifts.currentState.gifts!!.indexOfFirst { it.slug == "rocket" }
        gifts.handleIntent(GiftsIntent.SelectGift(rocket))
        assertEquals(GiftsDataView.Gift.State.Selected, gifts.currentState.gifts!![rocket].state)
        gifts.handleIntent(GiftsIntent.SelectGift(rocket))
        assertEquals(GiftsEffect.CheckGiftAnimationFile::class, effects.last()::class)
        gifts.sendHighlightedGift()
        settleUntil { effects.any { it is GiftsEffect.SendGiftSuccess } }
        assertEquals(20, backend!!.state.find("users", "uuid", "user-1")!!.get("gold").asInt)

        val sent = effects.filterIsInstance<GiftsEffect.SendGiftSuccess>().single()
        room.handleIntent(BaseLiveRoomAudienceIntent.GiftSent(sent.transaction!!, sent.index))
        settleUntil { backend!!.irc.messages["#chat-$ROOM"].orEmpty().any { sent.transaction!!.token in it } }
    }

    @Test
    fun aGiftCostingMoreThanTheBalanceCannotBeSelected() {
        driver.launch("idnapp://login?token=token-user-2&access_token=access-2")
        val (room, _) = roomOf(ROOM)
        val gifts = GlobalContext.get().get<GiftsViewModel> { parametersOf(ROOM, room.chatSession) }
        settleUntil { gifts.currentState.gifts != null && gifts.currentState.balance != null }
        val rocket = gifts.currentState.gifts!!.indexOfFirst { it.slug == "rocket" }
        gifts.handleIntent(GiftsIntent.SelectGift(rocket))
        assertEquals(GiftsDataView.Gift.State.Disabled(locked = false), gifts.currentState.gifts!![rocket].state)
    }

    @Test
    fun aGuestIsAskedToSignInToChatFollowOrGiftAndAnEndedRoomShowsEnded() {
        driver.launch()
        val (room, effects) = roomOf(ROOM)
        room.handleIntent(BaseLiveRoomAudienceIntent.SendChat("Halo"))
        room.handleIntent(BaseLiveRoomAudienceIntent.FollowAccount(room.currentState.room!!.streamer.uuid))
        room.handleIntent(BaseLiveRoomAudienceIntent.ClickGiftBox("bottom_bar"))
        assertEquals(3, effects.count { it == BaseLiveRoomAudienceEffect.Unauthorized })
        assertEquals(false, room.currentState.room!!.streamer.isFollowing)

        val (ended, endedEffects) = roomOf("live-kemarin-sinta")
        assertEquals(Status.Ended, ended.currentState.status)
        assertTrue(endedEffects.none { it is BaseLiveRoomAudienceEffect.PlayVideo })
    }

    companion object {
        const val ROOM = "nyanyi-bareng-dimas"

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
