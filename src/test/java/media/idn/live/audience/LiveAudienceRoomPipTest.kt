package media.idn.live.audience

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import com.amazonaws.ivs.player.Player
import com.google.firebase.analytics.FirebaseAnalytics
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.releaseRoomChats
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * Leaving the audience room from the app's start, on the backend stand-in: on a device with
 * picture-in-picture the room goes on in its window and comes back; the room's actions reach the
 * analytics stand-in as the room's tracker events.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class LiveAudienceRoomPipTest {

    private val driver = AppDriver()

    @After
    fun endRun() {
        driver.releaseRoomChats()
        stopKoin()
    }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    /** Whether the device offers picture-in-picture. */
    private fun pipAvailable(available: Boolean) = shadowOf(driver.app.packageManager)
        .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, available)

    /** The room, wherever the room activity shows it. */
    private fun roomFragment(): LiveRoomAudienceFragment? {
        fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }
        return driver.activities.filterIsInstance<LiveRoomActivity>()
            .flatMap { activity -> activity.supportFragmentManager.fragments.flatMap { it.withChildren() } }
            .filterIsInstance<LiveRoomAudienceFragment>().lastOrNull()
    }

    /** The analytics events named [name] the app logged, newest last. */
    private fun events(name: String): List<Bundle> = FirebaseAnalytics.getInstance(driver.app).events.toList()
        .filter { it.name == name }.mapNotNull { it.params }

    private fun <T : View> View.findAll(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(type) }
        else -> emptyList()
    }

    /** Rina opens Dimas' room from its card on the live tab; it plays. */
    private fun openRoomFromLiveTab(): LiveRoomAudienceFragment {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-1")
        val main = driver.launch()!!
        main.window.decorView.findAll(ViewPager2::class.java).first().setCurrentItem(2, false)
        // The live list is scrolled down until the room's card is in it.
        settleUntil { "Nyanyi bareng Dimas" in driver.visibleTexts(main) || run { main.window.decorView.findAll(androidx.recyclerview.widget.RecyclerView::class.java).forEach { it.scrollBy(0, 100) }; false } }
        var card: View = main.window.decorView.findAll(TextView::class.java).first { it.text == "Nyanyi bareng Dimas" && it.isShown }
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        settleUntil { roomFragment()?.viewModel?.currentState?.status == Status.Activated }
        return roomFragment()!!
    }

    /** The system shows the room's activity in its window, or back at full size, and lays it out. */
    private fun systemShowsInWindow(page: LiveRoomAudienceFragment, inWindow: Boolean) {
        val activity = page.requireActivity()
        activity.onPictureInPictureModeChanged(inWindow, activity.resources.configuration)
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        driver.settle()
    }

    @Test
    fun onADeviceWithPictureInPictureLeavingTheRoomKeepsItPlayingInItsWindowUntilItIsOpenedAgain() {
        pipAvailable(true)
        val page = openRoomFromLiveTab()
        val activity = page.requireActivity()

        page.binding.portraitComponents.imageClose.performClick()
        assertTrue(activity.isInPictureInPictureMode)
        assertFalse(activity.isFinishing)
        settleUntil { events("click_minimize").any { it.getString("content_slug") == ROOM } }

        // In the window only the stream shows, and it goes on playing.
        systemShowsInWindow(page, true)
        assertEquals(LiveRoomMode.PIP, page.viewModel.currentState.roomMode)
        assertFalse(page.binding.portraitComponents.root.isShown)
        assertEquals(Player.State.PLAYING, page.binding.playerView.player.state)

        // Opened again: the room is back in portrait with its components, still playing.
        systemShowsInWindow(page, false)
        settleUntil { page.binding.portraitComponents.root.isShown }
        assertEquals(LiveRoomMode.PORTRAIT, page.viewModel.currentState.roomMode)
        assertEquals(Player.State.PLAYING, page.binding.playerView.player.state)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theRoomsActionsReachAnalyticsAsTheRoomsEvents() {
        pipAvailable(false)
        // The analytics stand-in is one queue for the whole test run: earlier classes' events go first.
        FirebaseAnalytics.getInstance(driver.app).events.clear()
        val page = openRoomFromLiveTab()

        page.binding.portraitComponents.imageShare.performClick()
        settleUntil { events("click_share").isNotEmpty() }
        val share = events("click_share").last()
        assertEquals(ROOM, share.getString("content_slug"))
        assertEquals("Nyanyi bareng Dimas", share.getString("content_title"))

        // The mode button, both ways, and the top gifter button.
        page.binding.imageView.performClick()
        page.binding.imageView.performClick()
        page.binding.portraitComponents.viewTopGifter.performClick()
        settleUntil { listOf("click_landscape", "click_portrait", "click_topgifter").all { events(it).isNotEmpty() } }
        assertEquals("audience-landscape", events("click_portrait").last().getString("page_type_var"))
        assertEquals("Top Gifter", events("click_topgifter").last().getString("section_name"))

        // Without picture-in-picture, close leaves the room.
        page.binding.portraitComponents.imageClose.performClick()
        assertTrue(page.requireActivity().isFinishing)
        settleUntil { events("click_exit").any { it.getString("content_slug") == ROOM } }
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
