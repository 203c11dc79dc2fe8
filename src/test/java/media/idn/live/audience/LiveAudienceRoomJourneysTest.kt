/*
 * Runs a viewer's live room end to end through AppDriver. Each test signs in by a login link,
 * opens a room by its live link, and waits with settleUntil until the screen or the server reaches
 * the expected state. It then taps real views and checks both what is shown and the BackendRule's
 * server records. Room fragments are looked up again from the LiveRoomActivity fragment managers
 * on each call instead of being held. One backend server, a class rule, serves every test in the
 * class, so records it changes, such as a user's gold, stay changed for later tests.
 */
package media.idn.live.audience

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.BackendRule
import com.google.android.material.chip.Chip
import java.net.HttpURLConnection
import java.net.URL
import media.idn.live.R
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.plus.audience.LivePlusRoomAudienceFragment
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.room.audience.container.LiveRoomAudienceContainerFragment
import media.idn.live.presentation.topGifter.AudienceTopGifterBottomSheet
import media.idn.live.presentation.widget.gift.GiftItemView
import media.idn.live.presentation.widget.resolution.LiveResolutionBottomSheet
import media.idn.live.presentation.widget.settings.LiveSettingBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A viewer's live room from the app's start as the screen draws it: the gift sheet's tiles and a
 * sent gift playing, a gift campaign pushed to the viewer, the room's top gifters, the chat's send
 * button, the Plus room's settings, and a Plus room swiped to without a ticket.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveAudienceRoomJourneysTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own driver.
     */
    private val driver = AppDriver()

    @After
    fun endRun() {
        // Chat repositories are reached through each room's view model, so they are released
        // before Koin is stopped. Stopping Koin lets the next test's app start begin Koin again.
        rooms().forEach { it.viewModel.chatSession.liveChatRepository.release() }
        plusRooms().forEach { it.viewModel.chatSession.liveChatRepository.release() }
        stopKoin()
    }

    /**
     * Forwards the condition as the named done argument, so each call reads as settleUntil { ...
     * }.
     */
    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /**
     * The last container fragment across all room activities; null while no room activity is open.
     */
    private fun container(): LiveRoomAudienceContainerFragment? = driver.activities.filterIsInstance<LiveRoomActivity>()
        .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<LiveRoomAudienceContainerFragment>().lastOrNull()

    /**
     * Free-room pages live in the container's child fragment manager; the list is empty when there
     * is no container.
     */
    private fun rooms(): List<LiveRoomAudienceFragment> =
        container()?.childFragmentManager?.fragments?.filterIsInstance<LiveRoomAudienceFragment>().orEmpty()

    /**
     * The Plus room page sits directly in the activity's fragment manager, not inside the
     * container.
     */
    private fun plusRooms(): List<LivePlusRoomAudienceFragment> = driver.activities.filterIsInstance<LiveRoomActivity>()
        .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<LivePlusRoomAudienceFragment>()

    /**
     * Depth-first search that includes the view itself and does not descend into a view that
     * already matches.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    /** Seen by the user: shown and of some size. */
    private val View.isSeen get() = isShown && width > 0 && height > 0

    /**
     * Messages the server's IRC side has recorded for the room's channel; empty before anything is
     * said there.
     */
    private fun chatMessages() = backend.server.irc.messages["#chat-$ROOM"].orEmpty()

    /** Signed-in user [n]'s room from its link, once it plays and its chat announced them. */
    private fun openRoom(n: Int = 1): LiveRoomAudienceFragment {
        // The token and access token follow the user number, so n picks which server user signs
        // in.
        driver.launch("idnapp://login?token=token-user-$n&access_token=access-$n")
        // The count is taken before the room opens, so the wait below passes only once a new
        // message, the viewer's announcement, has arrived.
        val said = chatMessages().size
        driver.launch("idnapp://live?room=$ROOM")
        settleUntil { rooms().firstOrNull()?.viewModel?.currentState?.status == Status.Activated }
        settleUntil { chatMessages().size > said }
        return rooms().first()
    }

    @Test
    fun theViewerPicksAGiftFromItsTileSendsItAndSeesItPlay() {
        val page = openRoom()
        // The large animation is put in Lottie's cache under its URL, so the gift can play without
        // fetching it.
        LottieCompositionFactory.fromJsonStringSync(LiveAudienceRoomTest.LOTTIE, "https://img.test/gift/rocket-large.json")
        val sheet = driver.openGiftSheetBy(page, page.binding.portraitComponents.lavGift)
        // The tile is looked up again on each call because the list may rebind its rows; it is
        // matched by its content description.
        fun tile() = sheet.requireView().findAll(GiftItemView::class.java).firstOrNull { it.contentDescription == "Roket" }
        settleUntil { tile()?.isSeen == true }
        // Checks that the gift list has real height rather than being collapsed around its tiles.
        assertTrue(sheet.requireView().findAll(RecyclerView::class.java).single().height > tile()!!.height / 2)

        // The first tap selects the tile and reveals its gift button; the second tap, on that
        // button, sends the gift.
        tile()!!.performClick()
        settleUntil { tile()!!.binding.giftButton.isSeen }
        tile()!!.binding.giftButton.performClick()
        // The gift plays in the room, on its card in its own colour.
        val large = page.binding.portraitComponents.largeGiftView
        settleUntil { large.binding.message.text.toString() == "mengirim Roket" }
        // The card background is a layer list; its shape_background layer carries the gift's
        // colour.
        val card = (large.binding.infoContainer.background as android.graphics.drawable.LayerDrawable)
            .findDrawableByLayerId(R.id.shape_background) as android.graphics.drawable.GradientDrawable
        assertEquals(0xFF3F51B5.toInt(), card.color!!.defaultColor)
        // The server's own record of the sender's gold, read after the send.
        assertEquals(20, backend.server.state.find("users", "uuid", "user-1")!!.get("gold").asInt)
    }

    @Test
    fun aGiftCampaignPublishedToTheViewerShowsInTheRoom() {
        val page = openRoom()
        // The campaign goes into the event as a JSON string under data, not as a nested object.
        val campaign = """{"id":"campaign-1","title":"Dukung Dimas","message":"Kirim Roket untuk Dimas!","icon":null,
            "gifts":[{"slug":"rocket","name":"Roket","animation_small":"https://img.test/gift/rocket-small.json",
            "animation_large":"https://img.test/gift/rocket-large.json","gold":100,"point":1000,
            "theme":{"slug":"general","name":"General"},"type":{"name":"lottie"}}],"criteria":{"is_auto_dismiss":false,"period":null}}"""
        val event = com.google.gson.JsonObject().apply {
            addProperty("uuid", "user-1")
            addProperty("roomSlug", ROOM)
            addProperty("typeSuggestion", "gift-suggestion")
            addProperty("data", campaign)
        }
        // The event object is wrapped in a subscription envelope whose args name the receiving
        // user.
        val body = """{"subscription":"onSuggestionEvent","args":{"uuid":"user-1"},"data":$event}"""
        (URL(backend.server.url() + "pubsub/events").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(body.toByteArray()) }
            assertEquals(200, responseCode)
        }
        val suggestion = page.binding.portraitComponents.giftSuggestionView
        settleUntil { suggestion.isSeen }
        assertEquals("Kirim Roket untuk Dimas!", suggestion.binding.titleText.text.toString())
    }

    @Test
    fun theRoomsTopGifterButtonShowsAndOpensTheRanking() {
        val page = openRoom(2)
        val button = page.binding.portraitComponents.viewTopGifter
        settleUntil { button.isSeen }
        assertEquals("Top Gifter", button.buttonText)
        button.performClick()
        // The safe cast keeps the wait going while no sheet with that tag exists yet.
        settleUntil { (page.childFragmentManager.findFragmentByTag("top_gifter_bottom_sheet") as? AudienceTopGifterBottomSheet)?.view?.isSeen == true }
    }

    @Test
    fun aChatGoesOutFromTheEditorsSendButton() {
        val page = openRoom()
        val editor = page.binding.portraitComponents.chatEditorView
        val field = editor.findAll(EditText::class.java).single()
        // The send button is the Material text field's end icon, found by its library id.
        val send = editor.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)
        assertTrue(field.isSeen && send.isSeen)
        assertEquals("Kirim", send.contentDescription)
        field.setText("Halo dari tombol kirim")
        send.performClick()
        settleUntil { chatMessages().any { "Halo dari tombol kirim" in it } }
        // After sending, the editor empties its field.
        assertEquals("", field.text.toString())
    }

    @Test
    fun thePlusRoomsSettingsButtonOpensItsResolutions() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        driver.launch("idnapp://live?room=$PLUS_ROOM")
        // A Plus room opened by link is waited for through plusRooms, not through the container.
        settleUntil { plusRooms().firstOrNull()?.viewModel?.currentState?.status == Status.Activated }
        val room = plusRooms().single()
        val settings = room.binding.portraitComponents.imageViewMore
        settleUntil { settings.isSeen }
        settings.performClick()
        settleUntil { room.childFragmentManager.findFragmentByTag("live-settings-dialog")?.view?.isSeen == true }
        val sheet = room.childFragmentManager.findFragmentByTag("live-settings-dialog") as LiveSettingBottomSheet
        val row = sheet.requireView().findViewById<TextView>(R.id.tv_title)
        assertEquals("Resolusi Video", row.text.toString())
        (row.parent.parent as View).performClick()
        settleUntil { room.childFragmentManager.findFragmentByTag("live-resolution-dialog")?.view?.isSeen == true }
        val resolutions = room.childFragmentManager.findFragmentByTag("live-resolution-dialog") as LiveResolutionBottomSheet
        // The room offers only one resolution chip, which must be shown, checked and read "Auto".
        val auto = resolutions.requireView().findAll(Chip::class.java).single()
        assertTrue(auto.isSeen && auto.isChecked && auto.text == "Auto")
    }

    @Test
    fun swipingOntoAPlusRoomWithoutATicketOpensItsTicketPage() {
        openRoom(2)
        val container = container()!!
        // The container's list of rooms loads after the first room opens, so the wait lasts until
        // the Plus room is in it.
        settleUntil { container.adapter?.currentList?.any { it.slug == PLUS_ROOM } == true }
        val plus = container.adapter!!.currentList.indexOfFirst { it.slug == PLUS_ROOM }
        // Jumping without smooth scrolling makes the Plus page current in one step.
        container.binding!!.viewPager.setCurrentItem(plus, false)
        // Without a ticket, a LiveActivity is started with the Plus preview screen.
        settleUntil { driver.activities.any { it is LiveActivity && it.intent.getSerializableExtra("live_screen") == LiveScreen.PLUS_PREVIEW } }
        val page = rooms().single { it.viewModel.slug == PLUS_ROOM }
        // The Plus page in the pager has no stream loaded into its player.
        assertTrue(page.binding.playerView.player.source == null)
    }

    companion object {
        const val ROOM = "nyanyi-bareng-dimas"
        const val PLUS_ROOM = "konser-mini-plus"

        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
