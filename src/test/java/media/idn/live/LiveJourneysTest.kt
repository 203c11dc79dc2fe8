package media.idn.live

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.LiveStreamerActivity
import media.idn.live.presentation.create.LiveCreateFragment
import media.idn.live.presentation.create.LiveCreateIntent
import media.idn.live.presentation.create.permission.LiveCreatePermissionFragment
import media.idn.live.presentation.create.permission.LiveCreatePermissionIntent
import media.idn.live.presentation.deeplinkProcessor.LiveRoomDeepLinkProcessor
import media.idn.live.presentation.cameraEffects.CameraEffectBottomSheet
import media.idn.live.presentation.room.streamer.LiveRoomStreamerFragment
import media.idn.live.presentation.room.streamer.LiveRoomStreamerViewState
import media.idn.live.presentation.room.streamer.waiting.LiveStreamerWaitingRoomFragment
import media.idn.live.presentation.summary.LiveSummaryFragment
import media.idn.live.presentation.summary.LiveSummaryStateStatus
import media.idn.live.util.deepar.DeepARLocalFilters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Live from the app's start (the manifest's Application, its Koin modules, the launcher taking
 * links) on the backend stand-in: the live home tab, the live links, creating a live and the
 * streamer's waiting room.
 */
@RunWith(RobolectricTestRunner::class)
class LiveJourneysTest {

    private val driver = AppDriver()
    private val server get() = backend!!

    /** Each test is a new run of the app, whose Application starts Koin again. */
    @After
    fun endRun() {
        driver.releaseRoomChats()
        stopKoin()
    }

    private fun signIn(token: String) {
        driver.launch("idnapp://login?token=$token&access_token=access-$token")
    }

    private inline fun <reified T> screensOf(): List<T> = driver.activities.filterIsInstance<T>()

    /** The live activities started so far with their screen. */
    private fun liveScreens(): List<LiveScreen?> =
        driver.activities.filter { it is LiveActivity || it is LiveStreamerActivity }
            .map { it.intent.getSerializableExtra("live_screen") as LiveScreen? }

    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    @Test
    fun liveHomeTabShowsTheCategoriesAndTheRoomsLiveFirst() {
        val main = driver.launch() as MainActivity
        // Home tabs from remote config: Quiz, Berita, Live, Series; straight to the live page.
        val pager = main.window.decorView.findViewsOfType(androidx.viewpager2.widget.ViewPager2::class.java).first()
        pager.setCurrentItem(2, false)
        settleUntil { "Mabar malam Jumat" in driver.visibleTexts(main) }

        val texts = driver.visibleTexts(main)
        assertTrue(texts.containsAll(listOf("Semua", "Trending", "Musik")))
        assertTrue(texts.indexOf("Mabar malam Jumat") < texts.indexOf("Nyanyi bareng Dimas"))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun liveHomeCardsShowTheirTextsApartAndTheListLoadsItsNextPageWhenScrolled() {
        // More rooms than one page (10) holds.
        val rooms = backend!!.state.all("live_rooms")
        val added = (1..10).map { n ->
            rooms.first { it.get("slug").asString == "ngobrol-santai" }.deepCopy().apply {
                addProperty("slug", "ruang-$n"); addProperty("title", "Ruang $n")
            }
        }
        rooms.addAll(added)
        try {
            val main = driver.launch() as MainActivity
            main.window.decorView.findViewsOfType(androidx.viewpager2.widget.ViewPager2::class.java).first().setCurrentItem(2, false)
            settleUntil { "Mabar malam Jumat" in driver.visibleTexts(main) }
            val card = main.window.decorView.findViewsOfType(media.idn.core.presentation.widget.live.LiveCardView::class.java)
                .first { it.binding.durationText.text == "Mabar malam Jumat" }
            val b = card.binding
            assertTrue(card.height > 150 * main.resources.displayMetrics.density)
            assertEquals(listOf("Mabar malam Jumat", "Gaming", "Budi"), listOf(b.durationText, b.subtitleText, b.titleText).map { it.text.toString() })
            fun bottom(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height
            fun top(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            assertTrue(bottom(b.cardView) <= top(b.durationText) && bottom(b.durationText) <= top(b.subtitleText) && bottom(b.subtitleText) <= top(b.titleText))
            assertTrue(b.titleText.width > 0)

            val list = main.window.decorView.findViewsOfType(androidx.recyclerview.widget.RecyclerView::class.java)
                .first { it.adapter is media.idn.live.presentation.home.LiveHomeAdapter }
            fun rooms() = (list.adapter as media.idn.live.presentation.home.LiveHomeAdapter).items
                .count { it is media.idn.core.presentation.widget.live.LiveCardDataView.Room }
            assertTrue(rooms() <= 10)
            settleUntil {
                list.scrollBy(0, list.height)
                rooms() > 10
            }
        } finally {
            rooms.removeAll(added)
        }
    }

    @Test
    fun roomLinkOpensTheScreenTheRoomCallsFor() {
        signIn("token-user-1")
        driver.launch("idnapp://live?room=akustik-minggu-depan&source=share")
        settleUntil { LiveScreen.AUDIENCE_WAITING_ROOM in liveScreens() }
        // The link's own screen made way for the waiting room.
        assertEquals(listOf(LiveScreen.DEEP_LINK, LiveScreen.AUDIENCE_WAITING_ROOM), liveScreens())
        assertTrue(screensOf<LiveActivity>().first().isFinishing)
    }

    @Test
    fun roomLinkRules() = runBlocking {
        signIn("token-user-1")
        val links = LiveRoomDeepLinkProcessor()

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
    fun createLinkMakesAScheduledLiveAndOpensItsWaitingRoom() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        signIn("token-user-live")
        driver.launch("idnapp://live/create")
        val live = screensOf<LiveActivity>().last()
        val permission = live.fragments<LiveCreatePermissionFragment>().single()
        settleUntil { permission.viewModel.currentState.account?.username == "sinta" }

        permission.viewModel.handleIntent(LiveCreatePermissionIntent.HasReadTermsCondition(true))
        permission.viewModel.handleIntent(LiveCreatePermissionIntent.OpenCreateLiveStreamPage)
        settleUntil { live.fragments<LiveCreateFragment>().isNotEmpty() }
        val create = live.fragments<LiveCreateFragment>().single()
        settleUntil { create.viewModel.currentState.categories?.isNotEmpty() == true }

        val cover = File(driver.app.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val at = Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L)
        create.viewModel.apply {
            handleIntent(LiveCreateIntent.SelectTopic("musik"))
            handleIntent(LiveCreateIntent.CoverImagePicked(Uri.fromFile(cover)))
            handleIntent(LiveCreateIntent.DatePicked(at, "lusa", false))
            handleIntent(LiveCreateIntent.OnCreateLiveButtonClicked("Akustik sore", null))
        }
        // The screens it opens are read as started, not run.
        val started = mutableListOf<android.content.Intent>()
        val until = System.currentTimeMillis() + 30_000
        while (started.none { it.getSerializableExtra("live_screen") == LiveScreen.STREAMER_WAITING_ROOM }) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(driver.app).nextStartedActivity?.let { started += it }
            Thread.sleep(20)
        }
        generateSequence { shadowOf(driver.app).nextStartedActivity }.forEach { started += it }

        val room = server.state.find("live_rooms", "title", "Akustik sore")
        assertNotNull(room)
        assertEquals("scheduled", room!!.get("status").asString)
        assertEquals("musik", room.get("category").asString)
        assertEquals(at.time / 1000, room.get("scheduled_at").asLong)
        // The form closes; the main screen opens, with the new live's waiting room over it.
        assertTrue(live.isFinishing)
        assertEquals(setOf(MainActivity::class.java.name, LiveActivity::class.java.name), started.map { it.component?.className }.toSet())
        val waiting = started.single { it.component?.className == LiveActivity::class.java.name }
        assertEquals(room.get("slug").asString, waiting.getStringExtra("room_slug"))
    }

    @Test
    fun aFormWithoutCoverIsNotSent() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        signIn("token-user-live")
        driver.launch("idnapp://live/create")
        val live = screensOf<LiveActivity>().last()
        val permission = live.fragments<LiveCreatePermissionFragment>().single()
        settleUntil { permission.viewModel.currentState.account != null }
        permission.viewModel.handleIntent(LiveCreatePermissionIntent.HasReadTermsCondition(true))
        permission.viewModel.handleIntent(LiveCreatePermissionIntent.OpenCreateLiveStreamPage)
        settleUntil { live.fragments<LiveCreateFragment>().isNotEmpty() }
        val create = live.fragments<LiveCreateFragment>().single()
        val before = server.state.all("live_rooms").size

        create.viewModel.handleIntent(LiveCreateIntent.SelectTopic("musik"))
        create.viewModel.handleIntent(LiveCreateIntent.OnCreateLiveButtonClicked("Tanpa cover", null))
        driver.settle()

        assertEquals(before, server.state.all("live_rooms").size)
        assertFalse(live.isFinishing)
    }

    @Test
    fun aLiveDaysAwayShowsItsWaitingRoomButCannotStartYet() {
        signIn("token-user-live")
        driver.launch("idnapp://live?room=akustik-minggu-depan")
        settleUntil { LiveScreen.STREAMER_WAITING_ROOM in liveScreens() }
        val waiting = screensOf<LiveActivity>().last().fragments<LiveStreamerWaitingRoomFragment>().single()
        settleUntil { waiting.viewModel.currentState.room != null }

        val binding = waiting.binding!!
        assertEquals("Akustik minggu depan", binding.tvSettingName.text.toString())
        assertEquals("Musik", binding.tvPickOne.text.toString())
        assertFalse(binding.btnLiveNow.isEnabled)
    }

    @Test
    fun aLiveDueInAMinuteGoesFromItsWaitingRoomToTheBroadcastRoomAndEndsInItsSummary() {
        server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!
            .addProperty("scheduled_at", System.currentTimeMillis() / 1000 + 60)
        signIn("token-user-live")
        driver.launch("idnapp://live?room=tanya-jawab-sinta")
        settleUntil { LiveScreen.STREAMER_WAITING_ROOM in liveScreens() }
        val activity = screensOf<LiveActivity>().last()
        val waiting = activity.fragments<LiveStreamerWaitingRoomFragment>().single()
        settleUntil { waiting.viewModel.currentState.room != null }
        assertTrue(waiting.binding!!.btnLiveNow.isEnabled)

        waiting.binding!!.btnLiveNow.performClick()
        settleUntil { LiveScreen.ROOM_STREAMER in liveScreens() }
        val room = screensOf<LiveStreamerActivity>().single()
        assertEquals("tanya-jawab-sinta", room.intent.getStringExtra("room_slug"))
        assertTrue(activity.isFinishing)
        // It goes live with the camera, not OBS: the broadcast room connects and the room is live.
        assertFalse(server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.get("is_obs").asBoolean)
        val broadcast = room.fragments<LiveRoomStreamerFragment>().single()
        settleUntil { broadcast.viewModel.currentState.status == LiveRoomStreamerViewState.Status.Live }
        assertEquals("live", server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.get("status").asString)
        assertTrue("Tanya jawab bareng Sinta" in driver.visibleTexts(room))

        // Sinta may use camera effects: the sheet puts the one picked on the broadcast.
        broadcast.binding!!.ivStreamerMore.performClick()
        settleUntil { broadcast.childFragmentManager.findFragmentByTag(CameraEffectBottomSheet.TAG) != null }
        val effects = broadcast.childFragmentManager.findFragmentByTag(CameraEffectBottomSheet.TAG) as CameraEffectBottomSheet
        settleUntil { effects.adapter?.itemCount == 6 }
        effects.requireView().findViewsOfType(androidx.recyclerview.widget.RecyclerView::class.java).single()
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settleUntil { broadcast.viewModel.currentState.filter == DeepARLocalFilters.PARIS }

        // The camera switches (the tracker tells analytics).
        broadcast.binding!!.ivChangeCamera.performClick()
        settleUntil { FirebaseAnalytics.getInstance(driver.app).events.toList().any { it.name == "Livestream_Streamer_Camera_Click" } }

        // Closing asks first; ending the live there leads to its summary.
        broadcast.binding!!.ivClose.performClick()
        settleUntil { broadcast.bottomSheet?.rightButton?.isShown == true }
        assertEquals("Akhiri", broadcast.bottomSheet!!.rightButton!!.text.toString())
        assertEquals("live", server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.get("status").asString)
        broadcast.bottomSheet!!.rightButton!!.performClick()
        settleUntil { room.fragments<LiveSummaryFragment>().singleOrNull()?.viewModel?.currentState?.status == LiveSummaryStateStatus.Success }
        assertEquals("ended", server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.get("status").asString)
        // The broadcast room's tracker told analytics of the end.
        settleUntil {
            FirebaseAnalytics.getInstance(driver.app).events.toList()
                .any { it.name == "click_end_live" && it.params?.getString("content_slug") == "tanya-jawab-sinta" }
        }
    }

    companion object {
        // The app reads its settings when its Application starts, before each test's body, so
        // the stand-in runs for the whole class (each test uses rooms of its own).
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

    private inline fun <reified T> FragmentActivity.fragments(): List<T> =
        supportFragmentManager.fragments.filterIsInstance<T>()

    private fun <T : android.view.View> android.view.View.findViewsOfType(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: android.view.View) {
            if (type.isInstance(v)) found += type.cast(v)!!
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }
}
