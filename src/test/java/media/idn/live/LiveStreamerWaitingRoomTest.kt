package media.idn.live

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.live.databinding.FragmentLiveStreamerWaitingRoomBinding
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.LiveStreamerActivity
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The streamer Sinta opens her own scheduled live from its link and goes live from the waiting room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamerWaitingRoomTest {

    @get:Rule
    val data = liveKoinRule("token-user-live")

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openWaitingRoom(slug: String): Pair<LiveActivity, LiveStreamerWaitingRoomFragment> {
        data.signIn("user-live")
        val launcher = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IDNSchemeDeeplink.routeDeeplink(launcher, Uri.parse("idnapp://live?room=$slug"))
        val deepLink = Robolectric.buildActivity(LiveActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        var next: android.content.Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertTrue(deepLink.isFinishing)
        assertEquals(LiveScreen.STREAMER_WAITING_ROOM, next!!.getSerializableExtra("live_screen"))

        val activity = Robolectric.buildActivity(LiveActivity::class.java, next).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag(LiveScreen.STREAMER_WAITING_ROOM.name) as LiveStreamerWaitingRoomFragment
        waitFor { fragment.viewModel.currentState.room != null }
        idle()
        return activity to fragment
    }

    @Test
    fun aLiveDaysAwayShowsItsRoomButCannotStartYet() {
        val (_, fragment) = openWaitingRoom("akustik-minggu-depan")
        val binding = fragment.binding!!
        assertEquals("Akustik minggu depan", binding.tvSettingName.text.toString())
        assertEquals("Musik", binding.tvPickOne.text.toString())
        assertFalse(binding.btnLiveNow.isEnabled)
    }

    @Test
    fun aLiveDueInAMinuteGoesToTheStreamersRoom() {
        data.server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!
            .addProperty("scheduled_at", System.currentTimeMillis() / 1000 + 60)
        val (activity, fragment) = openWaitingRoom("tanya-jawab-sinta")
        val binding: FragmentLiveStreamerWaitingRoomBinding = fragment.binding!!
        assertTrue(binding.btnLiveNow.isEnabled)

        binding.btnLiveNow.performClick()
        var room: android.content.Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { room = it } != null }
        assertEquals(LiveStreamerActivity::class.java.name, room!!.component?.className)
        assertEquals(LiveScreen.ROOM_STREAMER, room!!.getSerializableExtra("live_screen"))
        assertEquals("tanya-jawab-sinta", room!!.getStringExtra("room_slug"))
        assertTrue(activity.isFinishing)
        // The room goes live with the camera, not OBS.
        assertFalse(data.server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.get("is_obs").asBoolean)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            idle()
            Thread.sleep(20)
        }
    }
}
