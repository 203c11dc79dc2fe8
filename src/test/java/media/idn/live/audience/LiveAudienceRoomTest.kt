package media.idn.live.audience

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alnonia.alnonia.start.AppDriver
import com.amazonaws.ivs.player.Player
import com.alnonia.alnonia.start.pointAppAtBackend
import java.io.PrintWriter
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.core.presentation.widget.IDNButton
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieCompositionFactory
import androidx.recyclerview.widget.RecyclerView
import media.idn.live.presentation.gift.GiftsBottomSheet
import media.idn.live.presentation.gift.GiftsDataView
import media.idn.live.presentation.gift.GiftsEffect
import media.idn.live.presentation.gift.GiftsIntent
import media.idn.live.presentation.topGifter.AudienceTopGifterBottomSheet
import media.idn.live.presentation.widget.gift.GiftItemView
import media.idn.live.presentation.gift.GiftsViewModel
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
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

    /** The rooms' chat sessions, closed after each test as leaving the room would. */
    private val sessions = mutableListOf<LiveChatSession>()

    @After
    fun endRun() {
        sessions.forEach { it.liveChatRepository.release() }
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /** The room's view model (from the app's Koin modules) and the effects it sends. */
    private fun roomOf(slug: String): Pair<LiveRoomAudienceViewModel, MutableList<BaseLiveRoomAudienceEffect>> {
        val viewModel = GlobalContext.get().get<LiveRoomAudienceViewModel> { parametersOf(slug, null, 0, null) }
        sessions += viewModel.chatSession
        val effects = mutableListOf<BaseLiveRoomAudienceEffect>()
        viewModel.effect.observeForever { effects += it }
        settleUntil { viewModel.currentState.status != Status.Loading }
        return viewModel to effects
    }

    /** Another viewer, on an IRC connection of their own, saying [json] in [channel]. */
    private fun otherViewerSays(channel: String, json: String) {
        backend!!.irc.connect().use { socket ->
            val out = PrintWriter(socket.getOutputStream(), true)
            out.print("NICK budi\r\nUSER budi 0 * :Budi\r\nJOIN $channel\r\nPRIVMSG $channel :$json\r\nQUIT\r\n")
            out.flush()
            socket.getInputStream().readBytes()
        }
    }

    private fun roomFragment(): LiveRoomAudienceFragment? = driver.activities.filterIsInstance<LiveRoomActivity>()
        .flatMap { it.supportFragmentManager.fragments }
        // The room is the shown page of the room container.
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LiveRoomAudienceFragment>().firstOrNull()

    /** The room's chat messages on the backend's IRC server (the class's tests share one server). */
    private fun chatMessages() = backend!!.irc.messages["#chat-$ROOM"].orEmpty()

    @Test
    fun aLiveRoomsLinkPlaysTheStreamShowsTheChatBothWaysAndFollowsTheStreamer() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        val said = chatMessages().size
        driver.launch("idnapp://live?room=$ROOM")
        settleUntil { roomFragment()?.viewModel?.currentState?.status == Status.Activated }
        val page = roomFragment()!!
        sessions += page.viewModel.chatSession
        val player = page.binding.playerView.player
        settleUntil { player.state == Player.State.PLAYING }
        assertEquals("https://stream.live.test/$ROOM.m3u8", player.source.toString())
        assertTrue("Dimas" in driver.visibleTexts(page.requireActivity()))

        // The viewer's chat, typed in the room's editor, goes out (once the room's chat has
        // announced the viewer) and shows in the room.
        settleUntil { chatMessages().size > said }
        val editor = page.binding.portraitComponents.chatEditorView.findAll(EditText::class.java).first()
        editor.setText("Halo kak")
        editor.onEditorAction(EditorInfo.IME_ACTION_SEND)
        settleUntil { backend!!.irc.messages["#chat-$ROOM"].orEmpty().any { "Halo kak" in it } }
        settleUntil { page.chats.isNotEmpty() }
        assertTrue(driver.visibleTexts(page.requireActivity()).containsAll(listOf("Rina", "Halo kak")))

        // Another viewer's chat comes in.
        otherViewerSays("#chat-$ROOM", """{"user":{"uuid":"user-2","name":"Budi"},"chat":{"pinned":false,"message":"Mantap"}}""")
        settleUntil { driver.visibleTexts(page.requireActivity()).containsAll(listOf("Budi", "Mantap")) }

        // The follow button of the streamer's bubble follows Dimas on the backend.
        page.binding.portraitComponents.streamerBubbleView.binding.materialButton.performClick()
        settleUntil {
            backend!!.state.where("follows") { it.get("follower").asString == "user-1" }
                .any { it.get("following").asString == "user-live-2" }
        }
    }

    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    /** The room of signed-in user [n] (1 is Rina), opened from its link and playing, with its chat joined. */
    private fun openRoomSignedIn(n: Int = 1): LiveRoomAudienceFragment {
        driver.launch("idnapp://login?token=token-user-$n&access_token=access-$n")
        val said = chatMessages().size
        driver.launch("idnapp://live?room=$ROOM")
        settleUntil { roomFragment()?.viewModel?.currentState?.status == Status.Activated }
        val page = roomFragment()!!
        sessions += page.viewModel.chatSession
        settleUntil { chatMessages().size > said }
        return page
    }

    /** The room's gift sheet, opened from its gift box, once its gifts and Rina's gold are shown. */
    private fun openGiftSheet(page: LiveRoomAudienceFragment): GiftsBottomSheet {
        val sheet = driver.openGiftSheetBy(page, page.binding.portraitComponents.lavGift)
        val gold = gold().toString()
        settleUntil { sheet.tiles().any { it.contentDescription == "Roket" } && gold in driver.visibleTexts(page.requireActivity()) }
        return sheet
    }

    /** Rina's gold on the backend. */
    private fun gold() = backend!!.state.find("users", "uuid", "user-1")!!.get("gold").asInt

    private fun GiftsBottomSheet.tile(name: String) = tiles().single { it.contentDescription == name }

    /** The texts of the room's chat list, laid out. */
    private fun LiveRoomAudienceFragment.chatTexts(): List<String> {
        val list = binding.portraitComponents.rvChat
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findAll(TextView::class.java).map { it.text.toString() }
    }

    /** The sheet's gift tiles, once its list is laid out (the test's windows are not laid out again). */
    private fun GiftsBottomSheet.tiles(): List<GiftItemView> {
        val list = requireView().findAll(RecyclerView::class.java).single()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findAll(GiftItemView::class.java)
    }

    /** The sheet's view, laid out (the test's windows are not laid out again once shown). */
    private fun Fragment.layOut(): View = requireView().apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
    }

    @Test
    fun theViewerSendsAGiftFromTheGiftSheetAndSeesItInTheChat() {
        val page = openRoomSignedIn()
        // The rocket's animation is on the device already (in Lottie's cache, under its url).
        LottieCompositionFactory.fromJsonStringSync(LOTTIE, "https://img.test/gift/rocket-large.json")
        val sheet = openGiftSheet(page)

        // The first tap on the rocket selects it, its send button sends it.
        sheet.tile("Roket").performClick()
        settleUntil { sheet.tile("Roket").binding.giftButton.isShown }
        val said = chatMessages().size
        sheet.tile("Roket").binding.giftButton.performClick()
        settleUntil { "Rina mengirim Roket" in page.chatTexts() }
        assertEquals(20, gold())
        assertTrue(sheet.isRemoving || !sheet.isAdded)
        // The room's chat was told of the gift.
        settleUntil { chatMessages().size > said }
    }

    @Test
    fun aGiftWhoseAnimationCannotBeHadIsNotSentAndStaysSelected() {
        val page = openRoomSignedIn()
        val sheet = openGiftSheet(page)
        sheet.tile("Mawar").performClick()
        settleUntil { sheet.tile("Mawar").binding.giftButton.isShown }
        val before = gold()
        sheet.tile("Mawar").binding.giftButton.performClick()
        // The rose's animation is nowhere to be had: after the try the rose is selected again.
        settleUntil { sheet.tile("Mawar").binding.giftButton.let { it.isShown && !it.isInProgress } }
        repeat(3) { driver.settle() }
        assertEquals(before, gold())
        assertTrue(sheet.isAdded)
        assertTrue(page.chatTexts().none { "mengirim" in it })
    }

    @Test
    fun theTopGiftersButtonShowsTheRankingWhoseSendAGiftOpensTheGiftSheet() {
        // A viewer who has sent nothing in the room is offered to send a gift.
        val page = openRoomSignedIn(2)
        page.binding.portraitComponents.viewTopGifter.performClick()
        settleUntil { page.childFragmentManager.findFragmentByTag("top_gifter_bottom_sheet")?.view != null }
        val ranking = page.childFragmentManager.findFragmentByTag("top_gifter_bottom_sheet") as AudienceTopGifterBottomSheet
        settleUntil { ranking.layOut(); driver.visibleTexts(page.requireActivity()).any { it.startsWith("#1 ") } }
        val sheet = driver.openGiftSheetBy(page, ranking.requireView().findAll(IDNButton::class.java).single { it.isShown })
        settleUntil { sheet.tiles().any { it.contentDescription == "Roket" } }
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

        /** An empty Lottie animation. */
        const val LOTTIE = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"layers":[]}"""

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
