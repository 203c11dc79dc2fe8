/*
 * Opens a regular live room from the home screen's live tab and checks the container that pages
 * between rooms. It checks playback when swiping to the next room, the quest timer widget and the
 * gold top-up suggestion. openRoomFromLiveTab is the shared path: optional sign-in, turning to the
 * live tab, scrolling until the card appears, clicking it, and waiting for the room to be
 * Activated. pages and page find room fragments in the container's child fragment manager, and
 * endRun releases each one's chat repository before stopping Koin. The backend starts once for the
 * class with a quest remote-config entry added.
 */
package media.idn.live.audience

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import com.amazonaws.ivs.player.Player
import com.google.gson.JsonObject
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import media.idn.domain.model.quest.Mission
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.quest.IQuestRepository
import media.idn.inappbrowser.presentation.InAppBrowserActivity
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.room.audience.container.LiveRoomAudienceContainerFragment
import media.idn.live.presentation.room.audience.container.QuestState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * The room container from the app's start, on the backend stand-in: a live card opens its room in
 * the container, a swipe turns to the next room, the quest widget counts the watching mission, and
 * a viewer short of gold is offered a top-up over the room.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class LiveRoomContainerTest {

    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own driver.
     */
    private val driver = AppDriver()

    @After
    fun endRun() {
        // Covers every room page still attached to the container, including pages turned to during
        // the test, not only the one first opened.
        pages().forEach { it.viewModel.chatSession.liveChatRepository.release() }
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /**
     * The newest container fragment in any LiveRoomActivity, or null before a room has opened.
     */
    private fun container(): LiveRoomAudienceContainerFragment? = driver.activities.filterIsInstance<LiveRoomActivity>()
        .flatMap { it.supportFragmentManager.fragments }.filterIsInstance<LiveRoomAudienceContainerFragment>().lastOrNull()

    /**
     * Empty when there is no container yet, so endRun also works for a test that failed before a
     * room opened.
     */
    private fun pages(): List<LiveRoomAudienceFragment> =
        container()?.childFragmentManager?.fragments?.filterIsInstance<LiveRoomAudienceFragment>().orEmpty()

    /**
     * Matches on the view model's slug and skips pages whose view is gone.
     */
    private fun page(slug: String) = pages().firstOrNull { it.view != null && it.viewModel.slug == slug }

    /**
     * Unlike a full walk, a matching view is returned on its own and its children are not
     * searched.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    /** The room whose card is tapped on the live tab, once it plays. */
    private fun openRoomFromLiveTab(token: String?): LiveRoomAudienceFragment {
        // A null token leaves the viewer a guest.
        if (token != null) driver.launch("idnapp://login?token=$token&access_token=access-$token")
        val main = driver.launch()!!
        // Index 2 of the home pager holds the live list.
        main.window.decorView.findAll(ViewPager2::class.java).first().setCurrentItem(2, false)
        // The live list is scrolled down until the room's card is in it.
        settleUntil { "Nyanyi bareng Dimas" in driver.visibleTexts(main) || run { main.window.decorView.findAll(androidx.recyclerview.widget.RecyclerView::class.java).forEach { it.scrollBy(0, 100) }; false } }
        // isShown skips text views with the same title that are not on screen.
        var card: View = main.window.decorView.findAll(TextView::class.java).first { it.text == "Nyanyi bareng Dimas" && it.isShown }
        // Climbs from the title to the nearest clickable ancestor, the title itself included.
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        // The room counts as open once its page is Activated, not merely attached.
        settleUntil { page(ROOM)?.viewModel?.currentState?.status == Status.Activated }
        return page(ROOM)!!
    }

    @Test
    fun aLiveCardOpensItsRoomInTheContainerAndASwipeTurnsToTheNextRoom() {
        val first = openRoomFromLiveTab("token-user-1")
        val container = container()!!
        settleUntil { first.binding.playerView.player.state == Player.State.PLAYING }
        assertEquals("https://stream.live.test/$ROOM.m3u8", first.binding.playerView.player.source.toString())

        // The related rooms come after the room; swiping up shows the next one, which plays while
        // the first is muted.
        settleUntil { (container.adapter?.itemCount ?: 0) > 1 }
        // The room at index 1 is the one a swipe up turns to.
        val next = container.adapter!!.currentList[1].slug
        assertNotEquals(ROOM, next)
        // Turning the pager without smooth scrolling stands for the swipe.
        container.binding!!.viewPager.setCurrentItem(1, false)
        settleUntil { page(next)?.viewModel?.currentState?.status == Status.Activated }
        val second = page(next)!!
        settleUntil { second.binding.playerView.player.state == Player.State.PLAYING }
        assertEquals("https://stream.live.test/$next.m3u8", second.binding.playerView.player.source.toString())
        // Once the second room is current, the first page is Deactivated but still attached.
        assertEquals(Status.Deactivated, first.viewModel.currentState.status)
        assertEquals(1, container.viewModel.currentState.currentPosition)
    }

    @Test
    fun theQuestWidgetCountsTheWatchingMissionAndOpensTheQuest() {
        // The viewer's quest, as their quest page left it in the app.
        driver.launch("idnapp://login?token=token-user-1&access_token=access-token-user-1")
        // Loads the quest detail through the app's repository before the room opens, so the
        // container finds the viewer's quest. single() fails unless the flow emits exactly one
        // value.
        runBlocking { GlobalContext.get().get<IQuestRepository>().questDetail("weekly-reader", true).single() }
        val room = openRoomFromLiveTab("token-user-1")
        val container = container()!!
        // The widget's image tag shows the mission's stage, ON_PROGRESS while watching counts.
        settleUntil { container.timerQuestFloatingManager?.imageView?.tag == Mission.Image.Key.ON_PROGRESS }
        // Waiting for the timer to run means the looper advance below has a running timer to
        // drive.
        settleUntil { container.timerQuestFloatingManager?.missionTimer?.isRunning == true }
        assertEquals(QuestState.Start, container.viewModel.currentState.questState)

        // A minute of watching completes the mission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val widget = container.timerQuestFloatingManager!!.imageView!!
        assertEquals(Mission.Image.Key.MISSION_COMPLETE, widget.tag)

        // The widget opens the quest page with the viewer's token.
        widget.performClick()
        settleUntil { driver.activities.any { it is InAppBrowserActivity } }
        val url = driver.activities.filterIsInstance<InAppBrowserActivity>().first().intent.getStringExtra(InAppBrowserActivity.EXTRA_URL)
        // The address is the quest url from startBackend followed by an access_token parameter.
        assertTrue(url!!.startsWith("https://quest.test/misi?src=live&access_token="))
        // Longer than the prefix means the token itself is not empty.
        assertTrue(url.length > "https://quest.test/misi?src=live&access_token=".length)
        // Opening the browser leaves the room page's view in place.
        assertTrue(room.view != null)
    }

    @Test
    fun aGuestGetsNoQuestWidget() {
        val room = openRoomFromLiveTab(null)
        val container = container()!!
        // A guest's quest state settles on NotAvailable.
        settleUntil { container.viewModel.currentState.questState == QuestState.NotAvailable }
        // No widget image is created for a guest.
        assertEquals(null, container.timerQuestFloatingManager?.imageView)
        assertTrue(room.view != null)
    }

    @Test
    fun aViewerShortOfGoldIsOfferedATopUpThatOpensTheGoldSheet() {
        // Sari has no gold: joining the room, she is offered the smallest package for a gift.
        val room = openRoomFromLiveTab("token-user-3")
        // user-3 holds no gold, so the room offers a top-up.
        val suggestion = room.binding.portraitComponents.suggestionAudienceView
        settleUntil { suggestion.isShown }
        // The offer names the 10 Gold package.
        assertTrue(suggestion.binding.textView.text.contains("10 Gold"))
        suggestion.binding.button.performClick()
        // The button opens the gold sheet as a child fragment of the room page.
        settleUntil { room.childFragmentManager.findFragmentByTag("topupgold_bottom_sheet") != null }
        assertFalse(suggestion.isShown)
    }

    @Test
    fun aClosedTopUpOfferIsNotShownAgainThatDay() {
        val room = openRoomFromLiveTab("token-user-3")
        val suggestion = room.binding.portraitComponents.suggestionAudienceView
        settleUntil { suggestion.isShown }
        // secondImageView closes the offer without buying.
        suggestion.binding.secondImageView.performClick()
        settleUntil { !suggestion.isShown }
        // The config repository keeps the day the offer was closed as an ISO date such as
        // 2024-05-01, the format LocalDate.toString() gives.
        assertEquals(LocalDate.now().toString(), GlobalContext.get().get<ILiveConfigRepository>().getSuggestionTopup())

        // The next room offers it again (Sari still has no gold), but not today.
        val container = container()!!
        settleUntil { (container.adapter?.itemCount ?: 0) > 1 }
        val next = container.adapter!!.currentList[1].slug
        // Counts the suggestion events published so far, so the wait below can tell that the next
        // room published a new one.
        val offers = backend!!.state.where("pubsub_events") { it.get("subscription").asString == "onSuggestionEvent" }.size
        container.binding!!.viewPager.setCurrentItem(1, false)
        settleUntil { page(next)?.viewModel?.currentState?.status == Status.Activated }
        // The next room asks for the offer again; this waits for that new event.
        settleUntil { backend!!.state.where("pubsub_events") { it.get("subscription").asString == "onSuggestionEvent" }.size > offers }
        // An extra settle lets the page handle the event before the check that it stays hidden.
        driver.settle()
        assertFalse(page(next)!!.binding.portraitComponents.suggestionAudienceView.isShown)
    }

    companion object {
        const val ROOM = "nyanyi-bareng-dimas"

        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Starts the backend and points the app at it.
            backend = pointAppAtBackend()
            // The quest config names the live room's watching mission and the quest page.
            val quest = """{"url":"https://quest.test/misi?src=live","active_mission":{"liveroom":{"slug":"watch-live"}}}"""
            backend!!.state.all("remote_config").add(JsonObject().apply {
                addProperty("key", "quest")
                // The same quest JSON sits under both "beta" and "prod", so either key gives the
                // same config.
                addProperty("value", """{"a":{"beta":$quest,"prod":$quest}}""")
            })
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The backend is still null if startBackend threw before assigning it, and the safe
            // call then skips stop.
            backend?.stop()
        }
    }
}
