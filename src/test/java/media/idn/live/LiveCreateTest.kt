package media.idn.live

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.util.Date
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.create.LiveCreateFragment
import media.idn.live.presentation.create.LiveCreateIntent
import media.idn.live.presentation.create.permission.LiveCreatePermissionFragment
import media.idn.live.presentation.create.permission.LiveCreatePermissionIntent
import media.idn.navigation.ILiveRouter
import media.idn.navigation.IMainRouter
import media.idn.navigation.MainTab
import media.idn.navigation.HomeMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Creating a live from the create link, signed in as the streamer Sinta. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveCreateTest {

    @get:Rule
    val data = liveKoinRule("token-user-live")

    private val app get() = RuntimeEnvironment.getApplication()
    private val mainCalls = mutableListOf<String>()

    @Test
    fun aScheduledLiveIsMadeOnTheServerAndItsWaitingRoomOpens() {
        data.signIn("user-live")
        // The main screen's router (the start's, not in the build yet) records what it is asked.
        loadKoinModules(module {
            single<IMainRouter> {
                object : IMainRouter {
                    override fun selectTab(tab: MainTab) { mainCalls += "selectTab($tab)" }
                    override fun selectHomeMenu(menu: HomeMenu) {}
                    override fun selectLiveCategory(categorySlug: String) {}
                    override fun openMain(context: Context, clearTask: Boolean) { mainCalls += "openMain" }
                    override fun openInitial(context: Context, uri: Uri) {}
                }
            }
        })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        val router = data.koin.get<ILiveRouter>()
        router.openCreate()
        router.navigate(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val activity = Robolectric.buildActivity(LiveActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val permission = activity.supportFragmentManager.fragments.filterIsInstance<LiveCreatePermissionFragment>().single()
        waitFor { permission.viewModel.viewState.value?.account?.username == "sinta" }
        permission.viewModel.handleIntent(LiveCreatePermissionIntent.HasReadTermsCondition(true))
        permission.viewModel.handleIntent(LiveCreatePermissionIntent.OpenCreateLiveStreamPage)
        waitFor { activity.supportFragmentManager.fragments.any { it is LiveCreateFragment } }
        val create = activity.supportFragmentManager.fragments.filterIsInstance<LiveCreateFragment>().single()

        val cover = File(app.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val at = Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L)
        create.viewModel.apply {
            waitFor { viewState.value?.categories?.isNotEmpty() == true }
            handleIntent(LiveCreateIntent.SelectTopic("musik"))
            handleIntent(LiveCreateIntent.CoverImagePicked(Uri.fromFile(cover)))
            handleIntent(LiveCreateIntent.DatePicked(at, "lusa", false))
            handleIntent(LiveCreateIntent.OnCreateLiveButtonClicked("Akustik sore", null))
        }

        var waiting: android.content.Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { waiting = it }?.component?.className == LiveActivity::class.java.name }
        assertEquals(LiveScreen.STREAMER_WAITING_ROOM, waiting!!.getSerializableExtra("live_screen"))
        val room = data.server.state.find("live_rooms", "title", "Akustik sore")
        assertNotNull(room)
        assertEquals(LiveRoomStatus.SCHEDULED.value, room!!.get("status").asString)
        assertEquals("musik", room.get("category").asString)
        assertEquals(at.time / 1000, room.get("scheduled_at").asLong)
        assertEquals(room.get("slug").asString, waiting!!.getStringExtra("room_slug"))
        assertEquals(listOf("selectTab(MY_PROFILE)", "openMain"), mainCalls)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFormWithoutCoverIsNotSent() {
        data.signIn("user-live")
        val router = data.koin.get<ILiveRouter>()
        router.openCreate()
        router.navigate(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val activity = Robolectric.buildActivity(LiveActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LiveCreateFragment(), "form").commitNow()
        val create = activity.supportFragmentManager.findFragmentByTag("form") as LiveCreateFragment
        val before = data.server.state.all("live_rooms").size

        create.viewModel.handleIntent(LiveCreateIntent.SelectTopic("musik"))
        create.viewModel.handleIntent(LiveCreateIntent.OnCreateLiveButtonClicked("Tanpa cover", null))
        idle()

        assertEquals(before, data.server.state.all("live_rooms").size)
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
