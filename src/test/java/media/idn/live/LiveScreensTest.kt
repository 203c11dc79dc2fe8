package media.idn.live

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.create.permission.LiveCreatePermissionFragment
import media.idn.live.presentation.deeplinkProcessor.LiveRoomDeepLinkProcessor
import media.idn.navigation.ILiveRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live screens reached from the home tabs and from idnapp://live links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveScreensTest {

    @get:Rule
    val data = liveKoinRule("token-user-1")

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun liveHomeShowsTheCategoryTabsAndTheRoomsOfTheFirst() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = data.koin.get<ILiveRouter>().createHomeFragment(null)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        waitFor(host) { "Mabar malam Jumat" in texts(host.window.decorView) }
        val shown = texts(host.window.decorView)
        assertTrue(shown.containsAll(listOf("Semua", "Trending", "Musik")))
        // Live rooms first (most viewed first), then the scheduled ones.
        assertTrue(shown.indexOf("Mabar malam Jumat") < shown.indexOf("Nyanyi bareng Dimas"))
    }

    @Test
    fun createLinkOpensTheCameraAndMicPermissionScreen() {
        val routed = IDNSchemeDeeplink.routeDeeplink(launcher(), Uri.parse("idnapp://live/create"))
        assertTrue(routed)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LiveActivity::class.java.name, next.component?.className)

        val activity = Robolectric.buildActivity(LiveActivity::class.java, next).setup().get()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(LiveScreen.CREATE.name) is LiveCreatePermissionFragment)
    }

    @Test
    fun roomLinkGoesToTheScreenTheRoomAndViewerCallFor() = runBlocking {
        val links = LiveRoomDeepLinkProcessor()
        data.signIn("user-1")

        // A live room opens as an audience room; a scheduled one in its waiting room.
        assertEquals(LiveScreen.ROOM_AUDIENCE, links.handleLinkBySlug("mabar-malam-jumat", "push").first)
        assertEquals(LiveScreen.AUDIENCE_WAITING_ROOM, links.handleLinkBySlug("akustik-minggu-depan", null).first)
        // The viewer paid for this Plus room, which is live: straight in.
        assertEquals(LiveScreen.PLUS_ROOM_AUDIENCE, links.handleLinkBySlug("konser-mini-plus", null).first)
        // The viewer's own room goes to the streamer's waiting room.
        assertEquals(LiveScreen.STREAMER_WAITING_ROOM, links.handleLinkBySlug("ngobrol-santai", null).first)
        // A user link resolves to the room the user is live in.
        assertEquals(LiveScreen.ROOM_AUDIENCE, links.handleLinkByUser("dimas", null).first)
        assertNull(links.handleLinkBySlug("tidak-ada", null).first)
        assertNull(links.handleLinkByUser("sinta", null).first)
    }

    @Test
    fun roomLinkFromTheSchemeGoesThroughTheLiveActivity() {
        data.signIn("user-1")
        IDNSchemeDeeplink.routeDeeplink(launcher(), Uri.parse("idnapp://live?room=akustik-minggu-depan&source=share"))
        val deepLink = shadowOf(app).nextStartedActivity
        assertEquals(LiveScreen.DEEP_LINK, deepLink.getSerializableExtra("live_screen"))

        val activity = Robolectric.buildActivity(LiveActivity::class.java, deepLink).setup().get()
        var next: Intent? = null
        waitFor(activity) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(LiveActivity::class.java.name, next!!.component?.className)
        assertEquals(LiveScreen.AUDIENCE_WAITING_ROOM, next!!.getSerializableExtra("live_screen"))
        assertEquals("akustik-minggu-depan", next!!.getStringExtra("room_slug"))
        assertTrue(activity.isFinishing)
    }

    /** The activity a link is handled from (the app's launcher hands links on the same way). */
    private fun launcher() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(activity: FragmentActivity, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out; showing ${texts(activity.window.decorView)}" }
            idle()
            activity.window.decorView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            Thread.sleep(20)
        }
    }

    companion object {
        fun texts(view: View): List<String> {
            val found = mutableListOf<String>()
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.isNotBlank()) found += v.text.toString()
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(view)
            return found
        }
    }
}
