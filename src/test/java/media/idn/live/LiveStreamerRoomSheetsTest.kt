/*
 * Runs the streamer flow under Robolectric and checks the sheets and panels the broadcast room
 * shows when its connection breaks, when its reconnect runs out of time, when it is paused or
 * muted, and when the screen is recreated. setNetwork sets the device's internet capability on the
 * shadowed ConnectivityManager, and goLive writes an ingest URL onto the streamer's backend entity
 * before going live, so each test chooses whether the broadcast can go live or keeps erroring.
 * Sheets are found by type among the activity's fragments, or by tag in the room fragment's child
 * fragment manager. Because the backend is shared across the class, tests add rooms under new
 * slugs and put changed fields back.
 */
package media.idn.live

import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.live.presentation.LiveStreamerActivity
import media.idn.live.presentation.cameraEffects.CameraEffectBottomSheet
import media.idn.live.presentation.room.streamer.LiveRoomNetworkIssueBottomSheet
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFailedBottomSheet
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerIntent
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewModel
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewState.Status
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomFragment
import media.idn.live.presentation.summary.LiveSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The broadcast room's sheets, from the app's start: a broadcast broken without a network offers
 * to retry, one that could not reconnect in time offers to end the live, and the settings sheet
 * pauses the video and mutes the microphone.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamerRoomSheetsTest {

    /**
     * One app run per test, on the backend the whole class shares.
     */
    @get:Rule
    val app = AppRunRule(backend)

    @After
    fun leaveChats() = app.driver.releaseRoomChats()

    /**
     * Looks only at the activity's own fragments, not their children; the network and failure
     * sheets are found here, while the settings and camera effects sheets sit in the room
     * fragment's child manager.
     */
    private inline fun <reified T> FragmentActivity.fragments(): List<T> =
        supportFragmentManager.fragments.filterIsInstance<T>()

    /** The device's network: with or without internet. */
    private fun setNetwork(internet: Boolean) {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A fresh capabilities object has no capabilities, so unless INTERNET is added the active
        // network reports no internet.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Set on the network that is active now, the one the app reads.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Sinta's live [slug], due in a minute, goes live from its waiting room (ingest at [ingestUrl]). */
    private fun goLive(slug: String, ingestUrl: String): LiveStreamerActivity {
        // scheduled_at is epoch seconds, one minute ahead; unlike the status, which this helper
        // does not reset.
        app.server.state.find("live_rooms", "slug", slug)!!
            .addProperty("scheduled_at", System.currentTimeMillis() / 1000 + 60)
        // The ingest URL goes on the streamer's entity, where the broadcast reads it when going
        // live.
        app.server.state.find("live_entities", "user", "user-live")!!.addProperty("livestream_url", ingestUrl)
        app.signIn("user-live")
        app.open("idnapp://live?room=$slug")
        lateinit var waiting: LiveStreamerWaitingRoomFragment
        app.until {
            (app.driver.current as? FragmentActivity)?.fragments<LiveStreamerWaitingRoomFragment>()?.singleOrNull()
                ?.also { waiting = it }?.viewModel?.currentState?.room != null
        }
        waiting.binding!!.btnLiveNow.performClick()
        app.until { app.driver.activities.any { it is LiveStreamerActivity } }
        // Returns the activity as soon as it exists, without waiting for Live, so a test can watch
        // a failing start.
        return app.driver.activities.filterIsInstance<LiveStreamerActivity>().single()
    }

    @Test
    fun aBroadcastBrokenWithoutANetworkOffersToRetryAndRetryingGoesLive() {
        // Set before going live, so the first broadcast error comes with no network.
        setNetwork(internet = false)
        val room = goLive("akustik-minggu-depan", "http://ingest.broken.test/app/")
        val broadcast = room.fragments<LiveRoomStreamerFragment>().single()
        // The network sheet is an activity-level fragment.
        app.until { room.fragments<LiveRoomNetworkIssueBottomSheet>().isNotEmpty() }
        assertEquals(Status.ReconnectingNetworkIssue, broadcast.viewModel.currentState.status)
        assertTrue("Koneksi internet terputus" in app.driver.visibleTexts(room))

        // The network and the ingest are back: retrying connects the room again and it goes live.
        setNetwork(internet = true)
        // Switched back to the ingest URL the other tests use to go live.
        app.server.state.find("live_entities", "user", "user-live")!!
            .addProperty("livestream_url", "rtmps://ingest.live.test:443/app/")
        // The network sheet's right button retries.
        room.fragments<LiveRoomNetworkIssueBottomSheet>().single().rightButton!!.performClick()
        app.until { broadcast.viewModel.currentState.status == Status.Live }
        // Going live again dismisses the network sheet.
        assertTrue(room.fragments<LiveRoomNetworkIssueBottomSheet>().isEmpty())
        assertEquals("live", app.server.state.find("live_rooms", "slug", "akustik-minggu-depan")!!.get("status").asString)
    }

    /** The room's view model reads the clock Robolectric moves (a minute passes in no time). */
    @Test
    @Config(instrumentedPackages = ["media.idn.live.presentation.room.streamer.LiveRoomStreamerViewModel"])
    fun aBroadcastThatCannotReconnectInTimeOffersToEndTheLive() {
        setNetwork(internet = true)
        val room = goLive("tanya-jawab-sinta", "http://ingest.broken.test/app/")
        val broadcast = room.fragments<LiveRoomStreamerFragment>().single()
        // The broadcaster reports errors: the room reconnects, and gives up a minute later.
        app.until { broadcast.viewModel.currentState.status == Status.Reconnecting }
        // Exactly the timeout: a reconnect that has lasted as long as the limit counts as too
        // late.
        ShadowSystemClock.advanceBy(Duration.ofMillis(LiveRoomStreamerViewModel.RECONNECT_TIMEOUT_MILLIS))
        // Sent by hand so the timeout is checked after the clock has moved.
        broadcast.viewModel.handleIntent(LiveRoomStreamerIntent.LiveStreamError(isNetworkConnected = true))
        app.until { room.fragments<LiveRoomStreamerFailedBottomSheet>().isNotEmpty() }
        assertTrue("Siaran terputus" in app.driver.visibleTexts(room))

        // Ending the live from the sheet leads to its summary.
        room.fragments<LiveRoomStreamerFailedBottomSheet>().single().leftButton!!.performClick()
        app.until { room.fragments<LiveSummaryFragment>().isNotEmpty() }
        assertEquals(Status.RoomEnded, broadcast.viewModel.currentState.status)
        assertTrue(room.fragments<LiveRoomStreamerFailedBottomSheet>().isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSettingsSheetPausesTheVideoThePausedPanelResumesItAndMutingShowsItsBannerBelowTheTitle() {
        setNetwork(internet = true)
        // deepCopy gives a separate JSON object, so setting its slug and status does not change
        // the room it was copied from.
        app.server.state.all("live_rooms").add(app.server.state.find("live_rooms", "slug", "akustik-minggu-depan")!!.deepCopy().apply {
            addProperty("slug", "jeda-sinta")
            addProperty("status", "scheduled")
        })
        val room = goLive("jeda-sinta", "rtmps://ingest.live.test:443/app/")
        val broadcast = room.fragments<LiveRoomStreamerFragment>().single()
        app.until { broadcast.viewModel.currentState.status == Status.Live }
        // Gives null both when video_state is absent and when it holds JSON null.
        fun videoState() = app.server.state.find("live_rooms", "slug", "jeda-sinta")!!.get("video_state")
            ?.takeUnless { it.isJsonNull }?.asString

        // Opens the settings sheet each time it is called, waits for its view, then taps the row
        // with the given label.
        fun tapSetting(label: String) {
            broadcast.requireView().findViewById<View>(R.id.iv_setting).performClick()
            app.until { broadcast.childFragmentManager.findFragmentByTag(LiveRoomStreamerFragment.SETTINGS_TAG)?.view != null }
            assertTrue(app.driver.visibleTexts(room).containsAll(listOf("Matikan mikrofon", "Jeda video")))
            val sheet = broadcast.childFragmentManager.findFragmentByTag(LiveRoomStreamerFragment.SETTINGS_TAG)!!.requireView()
            val row = sheet.textViews().first { it.text.toString() == label }
            // Walks up from the label through its parents to the first view with a click listener
            // and clicks it; first() throws if none has one.
            generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        tapSetting("Jeda video")
        // Pausing must show both in the backend, as pause-video, and on screen, as the paused
        // panel.
        app.until { videoState() == "pause-video" && broadcast.requireView().findViewById<View>(R.id.paused_video_container).isShown }
        val audio = room.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Pausing the video also mutes the microphone.
        assertTrue(audio.isMicrophoneMute)

        broadcast.requireView().findViewById<View>(R.id.btn_unpause_video).performClick()
        // Resuming clears video_state and hides the panel, and the microphone is unmuted again.
        app.until { videoState() == null && !broadcast.requireView().findViewById<View>(R.id.paused_video_container).isShown }
        assertTrue(!audio.isMicrophoneMute)

        // Muting the microphone shows its banner below the room's title.
        tapSetting("Matikan mikrofon")
        val banner = broadcast.requireView().findViewById<View>(R.id.muted_audio_container)
        // A positive height means the banner has been laid out, which the position check below
        // depends on.
        app.until { audio.isMicrophoneMute && banner.isShown && banner.height > 0 }
        val title = broadcast.requireView().findViewById<View>(R.id.tv_preview_title)
        // Index 1 of the on-screen location is the y coordinate.
        fun View.screenTop() = IntArray(2).also { getLocationOnScreen(it) }[1]
        // The banner's top lies at or below the title's bottom edge.
        assertTrue(title.height > 0 && banner.screenTop() >= title.screenTop() + title.height)
    }

    @Test
    fun theCameraEffectsSheetClosesWhenTheScreenTurns() {
        setNetwork(internet = true)
        val rooms = app.server.state.all("live_rooms")
        val added = app.server.state.find("live_rooms", "slug", "akustik-minggu-depan")!!.deepCopy().apply {
            addProperty("slug", "efek-sinta")
            addProperty("status", "scheduled")
        }
        rooms.add(added)
        val entity = app.server.state.find("live_entities", "user", "user-live")!!
        // The current URL is kept so the finally block can put it back.
        val ingest = entity.get("livestream_url")
        // The finally block removes the added room and restores the URL even if the test fails, so
        // later tests in the class see the backend as before.
        try {
            val room = goLive("efek-sinta", "rtmps://ingest.live.test:443/app/")
            val broadcast = room.fragments<LiveRoomStreamerFragment>().single()
            app.until { broadcast.viewModel.currentState.status == Status.Live }
            // The more button opens the camera effects sheet in the room fragment's child manager.
            broadcast.binding!!.ivStreamerMore.performClick()
            app.until { broadcast.childFragmentManager.findFragmentByTag(CameraEffectBottomSheet.TAG)?.view != null }

            // Recreating the activity, as when the screen turns, gives a new instance.
            val turned = app.driver.recreate(room) as LiveStreamerActivity
            app.settle()
            // The driver now tracks the new instance, not the old one.
            assertTrue(app.driver.current === turned)
            val again = turned.fragments<LiveRoomStreamerFragment>().single()
            // The camera effects sheet is not restored in the recreated room.
            assertNull(again.childFragmentManager.findFragmentByTag(CameraEffectBottomSheet.TAG))
        } finally {
            rooms.remove(added)
            entity.add("livestream_url", ingest)
        }
    }

    /**
     * Collects TextViews depth first in child order; anything that is a TextView, such as a
     * Button, is returned as itself without its children being searched.
     */
    private fun View.textViews(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
        else -> emptyList()
    }

    /**
     * A static field, as JUnit's ClassRule needs, shared by every test in the class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
