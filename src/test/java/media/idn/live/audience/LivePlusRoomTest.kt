/*
 * Opens the Plus room audience screen (a LivePlusRoomAudienceFragment in LiveRoomActivity) by deep
 * link, by the live home's card or through the live router, then waits on the view model's state,
 * the IVS player, visible texts and the room's channel on the backend's IRC server. Room events
 * are pushed in by otherViewerSays, which posts JSON into the channel over a second IRC
 * connection. Each opened room's chat session is added to sessions and released after the test,
 * before Koin stops. The class shares one backend and IRC server, so a test counts the channel's
 * messages before joining and then waits for that count to grow.
 */
package media.idn.live.audience

import android.view.View
import com.airbnb.lottie.LottieCompositionFactory
import media.idn.live.presentation.widget.gift.GiftItemView
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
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
import java.io.PrintWriter
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import androidx.core.view.isVisible
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.widget.mute.MuteFailedState
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceEffect
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceIntent
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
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
        // Releases every collected session, even when a test failed before its room was left.
        sessions.forEach { it.liveChatRepository.release() }
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /**
     * Gathers Plus room fragments from every LiveRoomActivity; tests call single() on the result
     * to also check that exactly one room opened.
     */
    private fun plusRooms(): List<LivePlusRoomAudienceFragment> = driver.activities.filterIsInstance<LiveRoomActivity>()
        .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<LivePlusRoomAudienceFragment>()

    @Test
    fun aTicketHoldersPlusRoomLinkOpensThePlusRoomPlayingItsStream() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        // Earlier tests' messages stay on the shared server, so only a count above this one shows
        // that this viewer's join reached the channel.
        val said = chatMessages().size
        driver.launch("idnapp://live?room=$ROOM")
        settleUntil { plusRooms().isNotEmpty() }
        val room = plusRooms().single()
        // Collected at once, so the session is released even if a later wait fails.
        sessions += room.viewModel.chatSession
        // The Plus room's view model got the playback token and plays the room's stream.
        settleUntil { room.binding.playerView.player.state == Player.State.PLAYING }
        assertEquals(Status.Activated, room.viewModel.currentState.status)
        // The player's source must be the room's stream address, built from the slug.
        assertEquals("https://stream.live.test/$ROOM.m3u8", room.binding.playerView.player.source.toString())
        settleUntil { "Dimas" in driver.visibleTexts(room.requireActivity()) }

        // The room's events reach it through its chat: another viewer's chat shows.
        settleUntil { chatMessages().size > said }
        otherViewerSays("#chat-$ROOM", """{"user":{"uuid":"user-2","name":"Budi"},"chat":{"pinned":false,"message":"Mantap"}}""")
        settleUntil { driver.visibleTexts(room.requireActivity()).containsAll(listOf("Budi", "Mantap")) }
    }

    /** Another viewer, on an IRC connection of their own, saying [json] in [channel]. */
    private fun otherViewerSays(channel: String, json: String) {
        // Registers, joins, posts the JSON as a PRIVMSG and quits in one write of CRLF-ended IRC
        // lines. Reading the input to its end blocks until the server closes the socket after
        // QUIT, so the post has been handled before this returns.
        backend!!.irc.connect().use { socket ->
            val out = PrintWriter(socket.getOutputStream(), true)
            out.print("NICK budi\r\nUSER budi 0 * :Budi\r\nJOIN $channel\r\nPRIVMSG $channel :$json\r\nQUIT\r\n")
            out.flush()
            socket.getInputStream().readBytes()
        }
    }

    @Test
    fun aBoughtPlusRoomsCardOnTheLiveHomeOpensThePlusRoom() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        val main = driver.launch()!!
        // Moves the main pager to its third page without animation, so the move takes effect at
        // once.
        main.window.decorView.findAll(ViewPager2::class.java).first().setCurrentItem(2, false)
        // The live list is scrolled down until the room's card is in it.
        settleUntil { "Konser mini (Plus)" in driver.visibleTexts(main) || run { main.window.decorView.findAll(androidx.recyclerview.widget.RecyclerView::class.java).forEach { it.scrollBy(0, 100) }; false } }
        val title = main.window.decorView.findAll(TextView::class.java).first { it.text == "Konser mini (Plus)" }
        // Walks up from the title through its parents and clicks the first one with a click
        // listener, which is the card.
        generateSequence(title as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        settleUntil { plusRooms().isNotEmpty() }
        sessions += plusRooms().single().viewModel.chatSession
        settleUntil { plusRooms().single().binding.playerView.player.state == Player.State.PLAYING }
    }

    /** The room's chat messages on the backend's IRC server (the class's tests share one server). */
    private fun chatMessages() = backend!!.irc.messages["#chat-$ROOM"].orEmpty()

    /** The signed-in ticket holder's Plus room, once its chat is joined. */
    private fun joinedPlusRoom(): LivePlusRoomAudienceFragment {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        val said = chatMessages().size
        driver.launch("idnapp://live?room=$ROOM")
        settleUntil { plusRooms().isNotEmpty() }
        val room = plusRooms().single()
        sessions += room.viewModel.chatSession
        // The room's chat announces the viewer once joined.
        settleUntil { chatMessages().size > said }
        return room
    }

    @Test
    fun aJoinedPlusRoomIntroducesItsNewFeaturesInASheet() {
        val room = joinedPlusRoom()
        // A few seconds in, the features remote config tags for the Plus room.
        settleUntil { room.childFragmentManager.findFragmentByTag("onboarding-bottomsheet")?.view != null }
        assertTrue("Kirim gift di Live+" in driver.visibleTexts(room.requireActivity()))
    }

    @Test
    fun theRoomsAnnouncementShowsInItsChatAndBeingKickedEndsTheRoom() {
        val room = joinedPlusRoom()
        // A system JSON payload, not a user chat: the announcement's text must show in the room.
        otherViewerSays("#chat-$ROOM", """{"system":{"type":"announcement","message":"Lagu terakhir!"}}""")
        settleUntil { "Lagu terakhir!" in driver.visibleTexts(room.requireActivity()) }

        otherViewerSays("#chat-$ROOM", """{"system":{"type":"kick"}}""")
        // A kick must show the end view, mark the room ENDED and stop the player.
        settleUntil { room.binding.liveRoomEndView.isVisible }
        assertEquals(LiveRoomStatus.ENDED, room.viewModel.currentState.room!!.status)
        assertFalse(room.playerManager.isPlaying())
    }

    @Test
    fun resolutionsAreOfferedAutoFirstThenHighestAndAutoLeavesTheQualityToThePlayer() {
        val room = joinedPlusRoom()
        val effects = mutableListOf<BaseLiveRoomAudienceEffect>()
        // The effects are read right after each handleIntent with no settling, so the list must be
        // filled by the time the intent returns.
        room.viewModel.effect.observeForever { effects += it }
        // Given out of order, the options come back as Auto and then from highest to lowest:
        // "Auto", "1080p", "720p", "480p". So offered[2] is "720p" and offered[0] is Auto.
        room.viewModel.handleIntent(LivePlusRoomAudienceIntent.ClickResolutionOption(listOf("480p", "1080p", "720p")))
        val offered = effects.filterIsInstance<LivePlusRoomAudienceEffect.ShowResolutionsBottomSheet>().single().resolutions
        assertEquals(listOf("Auto", "1080p", "720p", "480p"), offered.map { it.resolution })

        room.viewModel.handleIntent(LivePlusRoomAudienceIntent.SaveSelectedResolution(offered[2]))
        assertEquals("720p", room.viewModel.currentState.selectedResolution?.resolution)
        // Choosing Auto clears the selection to null and ends with UpdateStreamResolution(null),
        // which leaves the quality to the player.
        room.viewModel.handleIntent(LivePlusRoomAudienceIntent.SaveSelectedResolution(offered[0]))
        assertNull(room.viewModel.currentState.selectedResolution)
        assertEquals(LivePlusRoomAudienceEffect.UpdateStreamResolution(null), effects.last())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aShareOfThePlusRoomIsCountedOnTheRoomAndItsMessagesAndPausedVideoShowOverIt() {
        val rooms = backend!!.state
        // Set before the room opens, so the paused-video panel shows from the start; removed again
        // in the finally block.
        rooms.find("live_rooms", "slug", ROOM)!!.addProperty("video_state", "pause-video")
        try {
            val room = joinedPlusRoom()
            settleUntil { "Video dijeda" in driver.visibleTexts(room.requireActivity()) }

            room.binding.portraitComponents.imageShare.performClick()
            settleUntil { room.childFragmentManager.findFragmentByTag("share_dialog")?.view != null }
            val sheet = room.childFragmentManager.findFragmentByTag("share_dialog") as IDNShareBottomSheet
            sheet.requireView().findViewById<View>(media.idn.core.R.id.share_option6).performClick()
            // The share is counted on the backend: one live_room_shares row for the room,
            // total_shares 1 and channel "OTHERS" for this share option. single() also checks that
            // the shared state holds no other share.
            settleUntil { rooms.all("live_room_shares").any { it.get("room").asString == ROOM } }
            assertEquals(1, rooms.find("live_rooms", "slug", ROOM)!!.get("total_shares").asInt)
            assertEquals("OTHERS", rooms.all("live_room_shares").single().get("channel").asString)

            // A refused mute (as the mute sheet reports it) shows its message over the room.
            room.viewModel.handleIntent(BaseLiveRoomAudienceIntent.OnMuteUserFailed(MuteFailedState.FORBIDDEN, "Kamu tidak bisa membisukan"))
            settleUntil { "Kamu tidak bisa membisukan" in driver.visibleTexts(room.requireActivity()) }
        } finally {
            rooms.find("live_rooms", "slug", ROOM)!!.remove("video_state")
        }
    }

    @Test
    fun aTicketHoldersPlusRoomStillToComeOpensWithoutAStreamAndWithoutThePausedPanels() {
        val rooms = backend!!.state
        // A copy of ROOM with its own slug, scheduled an hour from now (seconds now plus 3600) and
        // without live_at and playback_url. The order below makes user-1 its ticket holder.
        rooms.all("live_rooms").add(rooms.find("live_rooms", "slug", ROOM)!!.deepCopy().apply {
            addProperty("slug", "konser-plus-nanti")
            addProperty("status", "scheduled")
            addProperty("scheduled_at", System.currentTimeMillis() / 1000 + 3600)
            listOf("live_at", "playback_url").forEach { remove(it) }
        })
        rooms.all("live_orders").add(com.google.gson.JsonObject().apply {
            addProperty("id", "order-nanti"); addProperty("room", "konser-plus-nanti")
            addProperty("user", "user-1"); addProperty("status", "success")
        })
        val main = driver.launch("idnapp://login?token=token-user-1&access_token=access-1")!!
        // The router opens the room directly, with no card or link on screen.
        GlobalContext.get().get<ILiveRouter>().apply { openPlusRoomAudience("konser-plus-nanti") }.navigate(main, null, null)
        // Waits for the room detail in the view model's state, not only for the fragment, before
        // reading its status and stream address.
        settleUntil { plusRooms().singleOrNull()?.viewModel?.currentState?.room != null }
        val room = plusRooms().single()
        sessions += room.viewModel.chatSession
        assertEquals(Status.Activated, room.viewModel.currentState.status)
        assertNull(room.viewModel.currentState.room!!.playbackUrl)
        settleUntil { "Dimas" in driver.visibleTexts(room.requireActivity()) }
        val texts = driver.visibleTexts(room.requireActivity())
        // A room still to come must show neither the paused-video panel nor the muted-streamer
        // panel, and its activity must stay open.
        assertFalse("Video dijeda" in texts || "Suara streamer sedang dimatikan" in texts)
        assertFalse(room.requireActivity().isFinishing)
    }

    @Test
    fun aGiftTheViewerSendsInThePlusRoomPlaysInItsGiftView() {
        val room = joinedPlusRoom()
        // Caches a Lottie composition under the gift's animation link, so a lookup by that link
        // finds it without a download.
        LottieCompositionFactory.fromJsonStringSync(LiveAudienceRoomTest.LOTTIE, "https://img.test/gift/rocket-large.json")
        val sheet = driver.openGiftSheetBy(room, room.binding.portraitComponents.lavGift)
        // Looked up again on each call, so each check reads the tile currently shown in the sheet.
        fun tile() = sheet.requireView().findAll(GiftItemView::class.java).firstOrNull { it.contentDescription == "Roket" }
        settleUntil { tile()?.isShown == true }
        tile()!!.performClick()
        // The first click selects the tile and shows its send button; the second click sends the
        // gift.
        settleUntil { tile()!!.binding.giftButton.isShown }
        tile()!!.binding.giftButton.performClick()
        val large = room.binding.portraitComponents.largeGiftView
        settleUntil { large.binding.message.text.toString() == "mengirim Roket" }
    }

    @Test
    fun aJoinedPlusRoomShowsTheSwipeClearTooltipOnceInItsPeriod() {
        val room = joinedPlusRoom()
        val config = GlobalContext.get().get<media.idn.domain.repository.live.ILiveConfigRepository>()
        // A couple of seconds in (the config's start), the tooltip shows and its time is kept.
        settleUntil { config.getLastOpenedTimeInMillsInSwipeClearHint().data > 0 }
        val tooltip = room.binding.portraitComponents.tooltipTopLeft
        assertEquals("Geser ke samping untuk membersihkan layar", tooltip.binding.textBody.text.toString())
    }

    /**
     * Depth-first search: a view of the type is returned without searching its children; any other
     * ViewGroup is searched child by child.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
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
        // Waits until every Plus room's activity is finishing after the refused token; the toast
        // must name the reason, and no room may hold detail or play.
        settleUntil { plusRooms().isNotEmpty() && plusRooms().all { it.requireActivity().isFinishing } }
        assertEquals("Beli tiket untuk menonton live ini", ShadowToast.getTextOfLatestToast())
        assertTrue(plusRooms().all { it.viewModel.currentState.room == null && !it.playerManager.isPlaying() })
    }

    companion object {
        const val ROOM = "konser-mini-plus"

        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once for the class; the IRC server and its messages last through every test.
            backend = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
