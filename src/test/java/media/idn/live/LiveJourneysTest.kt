/*
 * Runs the live feature end to end under Robolectric. Each test starts the app through AppDriver,
 * often from a link, waits with settleUntil on visible text or view-model state, and then checks
 * the screens that were started and the server records the app changed. One backend server is
 * shared by the whole class; tests edit its collections in place, and some restore them in finally
 * blocks so later tests see the original data. After each test the room chats are released and
 * Koin is stopped, since the next launch builds a new app. Helpers flatten fragment and view trees
 * and read the live_screen extra of the started activities.
 */
package media.idn.live

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import media.idn.core.util.activity.ActivityActiveCallbacks
import media.idn.core.util.sentry.IDNLogManager
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.presentation.create.IDNCropImageActivity
import media.idn.live.presentation.loveLetter.LoveLetterDialog
import media.idn.live.presentation.profile.LiveProfileFragment
import media.idn.live.presentation.room.audience.IVSPlayerManager
import media.idn.live.presentation.room.audience.LiveRoomAudienceFragment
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
import media.idn.live.util.deepar.DeepARWrapper
import media.idn.live.presentation.room.streamer.IVSPlusBroadcastManager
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
import org.robolectric.annotation.GraphicsMode
import server.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Live from the app's start (the manifest's Application, its Koin modules, the launcher taking
 * links) on the backend stand-in: the live home tab, the live links, creating a live and the
 * streamer's waiting room.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveJourneysTest {

    /**
     * JUnit creates a new instance for each test, so each test has its own driver.
     */
    private val driver = AppDriver()
    /**
     * Non-null view of the class's server; it throws if startBackend has not assigned it.
     */
    private val server get() = backend!!

    /** Each test is a new run of the app, whose Application starts Koin again. */
    @After
    fun endRun() {
        // Runs before stopKoin, while this test's Koin container still exists.
        driver.releaseRoomChats()
        stopKoin()
    }

    /**
     * The access token is the token with "access-" in front; for example, token-user-1 gives
     * access-token-user-1.
     */
    private fun signIn(token: String) {
        driver.launch("idnapp://login?token=$token&access_token=access-$token")
    }

    /**
     * Every activity the driver holds that is of type T.
     */
    private inline fun <reified T> screensOf(): List<T> = driver.activities.filterIsInstance<T>()

    /** The live activities started so far with their screen. */
    private fun liveScreens(): List<LiveScreen?> =
        driver.activities.filter { it is LiveActivity || it is LiveStreamerActivity }
            .map { it.intent.getSerializableExtra("live_screen") as LiveScreen? }

    /**
     * Passes the condition on to the driver, which runs the app until the condition returns true.
     */
    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    @Test
    fun liveHomeTabShowsTheCategoriesAndTheRoomsLiveFirst() {
        // A launch without a link opens the main screen.
        val main = driver.launch() as MainActivity
        // Home tabs from remote config: Quiz, Berita, Live, Series; the Live tab is tapped.
        val tabs = main.window.decorView.findViewsOfType(com.google.android.material.tabs.TabLayout::class.java).first { it.isShown }
        (tabs.getChildAt(0) as android.view.ViewGroup).getChildAt(2).performClick()
        // The first room's title becomes visible once the Live tab's list has loaded.
        settleUntil { "Mabar malam Jumat" in driver.visibleTexts(main) }

        val texts = driver.visibleTexts(main)
        // These are the displayed category names, not the slugs the data-layer tests compare.
        assertTrue(texts.containsAll(listOf("Semua", "Trending", "Musik")))
        // The order is checked by position in the visible text list: the first title must come
        // before the second.
        assertTrue(texts.indexOf("Mabar malam Jumat") < texts.indexOf("Nyanyi bareng Dimas"))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun liveHomeCardsShowTheirTextsApartAndTheListLoadsItsNextPageWhenScrolled() {
        // More rooms than one page (10) holds.
        val rooms = backend!!.state.all("live_rooms")
        // Ten copies of one room with new slugs and titles, ruang-1 / Ruang 1 through ruang-10 /
        // Ruang 10; every other field is copied.
        val added = (1..10).map { n ->
            rooms.first { it.get("slug").asString == "ngobrol-santai" }.deepCopy().apply {
                addProperty("slug", "ruang-$n"); addProperty("title", "Ruang $n")
            }
        }
        // The copies are added to the shared collection and removed in finally, so the other tests
        // see only the original rooms.
        rooms.addAll(added)
        try {
            val main = driver.launch() as MainActivity
            // Switches the first ViewPager2 straight to index 2 without animation, instead of
            // tapping the tab.
            main.window.decorView.findViewsOfType(androidx.viewpager2.widget.ViewPager2::class.java).first().setCurrentItem(2, false)
            settleUntil { "Mabar malam Jumat" in driver.visibleTexts(main) }
            // The card is found by the text of its durationText view; the next assertions show
            // that this view holds the room title.
            val card = main.window.decorView.findViewsOfType(media.idn.core.presentation.widget.live.LiveCardView::class.java)
                .first { it.binding.durationText.text == "Mabar malam Jumat" }
            val b = card.binding
            // At least 150 dp tall, converted to pixels with the display density.
            assertTrue(card.height > 150 * main.resources.displayMetrics.density)
            // durationText shows the room title, subtitleText the category name and titleText the
            // user's name.
            assertEquals(listOf("Mabar malam Jumat", "Gaming", "Budi"), listOf(b.durationText, b.subtitleText, b.titleText).map { it.text.toString() })
            // The window y coordinate of a view's bottom edge: the top from getLocationInWindow
            // plus the height.
            fun bottom(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height
            fun top(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
            // Each view must end at or above where the next one starts, so the image, title,
            // category and name are stacked without overlapping.
            assertTrue(bottom(b.cardView) <= top(b.durationText) && bottom(b.durationText) <= top(b.subtitleText) && bottom(b.subtitleText) <= top(b.titleText))
            // A width of zero would mean the name view has collapsed even though its text is set.
            assertTrue(b.titleText.width > 0)

            // The home list is the RecyclerView whose adapter is LiveHomeAdapter.
            val list = main.window.decorView.findViewsOfType(androidx.recyclerview.widget.RecyclerView::class.java)
                .first { it.adapter is media.idn.live.presentation.home.LiveHomeAdapter }
            // Counts only room items and leaves out any other kinds of item the adapter holds.
            fun rooms() = (list.adapter as media.idn.live.presentation.home.LiveHomeAdapter).items
                .count { it is media.idn.core.presentation.widget.live.LiveCardDataView.Room }
            // Before any scrolling, at most one page of rooms is loaded.
            assertTrue(rooms() <= 10)
            // Each check scrolls by one list height and passes once more than ten rooms are
            // loaded, that is, once the next page has arrived.
            settleUntil {
                list.scrollBy(0, list.height)
                rooms() > 10
            }
        } finally {
            // Runs even when an assertion above fails, so the shared collection is always
            // restored.
            rooms.removeAll(added)
        }
    }

    @Test
    fun roomLinkOpensTheScreenTheRoomCallsFor() {
        // Signs in as a viewer who does not own the linked room.
        signIn("token-user-1")
        driver.launch("idnapp://live?room=akustik-minggu-depan&source=share")
        // Waits until an activity with the audience waiting room screen has started.
        settleUntil { LiveScreen.AUDIENCE_WAITING_ROOM in liveScreens() }
        // The link's own screen made way for the waiting room.
        assertEquals(listOf(LiveScreen.DEEP_LINK, LiveScreen.AUDIENCE_WAITING_ROOM), liveScreens())
        // The first LiveActivity is the link's own screen; it is finishing, not yet destroyed.
        assertTrue(screensOf<LiveActivity>().first().isFinishing)
    }

    @Test
    fun roomLinkRules() = runBlocking {
        signIn("token-user-1")
        // The processor is called directly; the first element of each returned pair is the screen
        // it chose.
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
        // An unknown slug resolves to no screen.
        assertNull(links.handleLinkBySlug("tidak-ada", null).first)
        // This user link resolves to no screen.
        assertNull(links.handleLinkByUser("sinta", null).first)
    }

    @Test
    fun createLinkMakesAScheduledLiveAndOpensItsWaitingRoom() {
        // Granted through the Robolectric shadow, so the camera and microphone checks pass without
        // a dialog.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        signIn("token-user-live")
        driver.launch("idnapp://live/create")
        val live = screensOf<LiveActivity>().last()
        val permission = live.fragments<LiveCreatePermissionFragment>().single()
        // The permission page is ready once its account's username matches the signed-in streamer.
        settleUntil { permission.viewModel.currentState.account?.username == "sinta" }

        // Accepting the terms and opening the form are sent to the view model as intents, with no
        // taps.
        permission.viewModel.handleIntent(LiveCreatePermissionIntent.HasReadTermsCondition(true))
        permission.viewModel.handleIntent(LiveCreatePermissionIntent.OpenCreateLiveStreamPage)
        settleUntil { live.fragments<LiveCreateFragment>().isNotEmpty() }
        val create = live.fragments<LiveCreateFragment>().single()
        // The categories must be loaded before SelectTopic, which names one by its slug.
        settleUntil { create.viewModel.currentState.categories?.isNotEmpty() == true }

        // A real 16x9 PNG in the cache, so the picked URI points to an image that can be decoded.
        val cover = File(driver.app.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // 172 800 000 ms (two days) from now.
        val at = Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L)
        create.viewModel.apply {
            // The same order a user follows: topic, cover, date, then submit.
            handleIntent(LiveCreateIntent.SelectTopic("musik"))
            handleIntent(LiveCreateIntent.CoverImagePicked(Uri.fromFile(cover)))
            handleIntent(LiveCreateIntent.DatePicked(at, "lusa", false))
            handleIntent(LiveCreateIntent.OnCreateLiveButtonClicked("Akustik sore", null))
        }
        // The screens it opens are read as started, not run.
        val started = mutableListOf<android.content.Intent>()
        // The polling loop gives up after 30 seconds.
        val until = System.currentTimeMillis() + 30_000
        // Each pass drains the main looper once, takes at most one started intent and sleeps 20 ms
        // so background work can finish, until the waiting-room intent appears.
        while (started.none { it.getSerializableExtra("live_screen") == LiveScreen.STREAMER_WAITING_ROOM }) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(driver.app).nextStartedActivity?.let { started += it }
            Thread.sleep(20)
        }
        // Collects the intents started after the loop's last check, until nextStartedActivity
        // returns null.
        generateSequence { shadowOf(driver.app).nextStartedActivity }.forEach { started += it }

        val room = server.state.find("live_rooms", "title", "Akustik sore")
        assertNotNull(room)
        assertEquals("scheduled", room!!.get("status").asString)
        assertEquals("musik", room.get("category").asString)
        // The server stores seconds and Date holds milliseconds, so the picked time is divided by
        // 1000, which truncates it.
        assertEquals(at.time / 1000, room.get("scheduled_at").asLong)
        // The form closes; the main screen opens, with the new live's waiting room over it.
        assertTrue(live.isFinishing)
        // Compared as a set of class names, so neither the order nor repeated starts of the same
        // class affect the result.
        assertEquals(setOf(MainActivity::class.java.name, LiveActivity::class.java.name), started.map { it.component?.className }.toSet())
        val waiting = started.single { it.component?.className == LiveActivity::class.java.name }
        // The waiting room is opened for the room the server has just created.
        assertEquals(room.get("slug").asString, waiting.getStringExtra("room_slug"))
    }

    @Test
    fun aFormWithoutCoverIsNotSent() {
        // The activity and the form come from the shared helper, already past the permission page.
        val (live, create) = openCreateForm()
        // The room count before submitting; an unchanged count means nothing reached the server.
        val before = server.state.all("live_rooms").size

        create.viewModel.handleIntent(LiveCreateIntent.SelectTopic("musik"))
        create.viewModel.handleIntent(LiveCreateIntent.OnCreateLiveButtonClicked("Tanpa cover", null))
        // One settle lets any submit work run before the count is taken again.
        driver.settle()

        assertEquals(before, server.state.all("live_rooms").size)
        // The form stays open because it was not sent.
        assertFalse(live.isFinishing)
    }

    @Test
    fun aLiveDaysAwayShowsItsWaitingRoomButCannotStartYet() {
        signIn("token-user-live")
        // The signed-in streamer owns this room, so the link leads to the streamer's waiting room.
        driver.launch("idnapp://live?room=akustik-minggu-depan")
        settleUntil { LiveScreen.STREAMER_WAITING_ROOM in liveScreens() }
        val waiting = screensOf<LiveActivity>().last().fragments<LiveStreamerWaitingRoomFragment>().single()
        // The room's details are loaded once the view model holds the room.
        settleUntil { waiting.viewModel.currentState.room != null }

        val binding = waiting.binding!!
        assertEquals("Akustik minggu depan", binding.tvSettingName.text.toString())
        assertEquals("Musik", binding.tvPickOne.text.toString())
        // The start button stays disabled while the schedule is days away.
        assertFalse(binding.btnLiveNow.isEnabled)
    }

    @Test
    fun aLiveDueInAMinuteGoesFromItsWaitingRoomToTheBroadcastRoomAndEndsInItsSummary() {
        // Moves the schedule to 60 s after now, in epoch seconds, so the room is due within a
        // minute when it is opened.
        server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!
            .addProperty("scheduled_at", System.currentTimeMillis() / 1000 + 60)
        signIn("token-user-live")
        driver.launch("idnapp://live?room=tanya-jawab-sinta")
        settleUntil { LiveScreen.STREAMER_WAITING_ROOM in liveScreens() }
        val activity = screensOf<LiveActivity>().last()
        val waiting = activity.fragments<LiveStreamerWaitingRoomFragment>().single()
        settleUntil { waiting.viewModel.currentState.room != null }
        // With the room due within a minute, the start button is enabled.
        assertTrue(waiting.binding!!.btnLiveNow.isEnabled)

        waiting.binding!!.btnLiveNow.performClick()
        settleUntil { LiveScreen.ROOM_STREAMER in liveScreens() }
        val room = screensOf<LiveStreamerActivity>().single()
        assertEquals("tanya-jawab-sinta", room.intent.getStringExtra("room_slug"))
        // The waiting room's activity finishes once the broadcast activity starts.
        assertTrue(activity.isFinishing)
        // It goes live with the camera, not OBS: the broadcast room connects and the room is live.
        assertFalse(server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.get("is_obs").asBoolean)
        // The broadcast fragment is the only LiveRoomStreamerFragment in the streamer activity.
        val broadcast = room.fragments<LiveRoomStreamerFragment>().single()
        // The view model reaches Live first, then the server record is checked, so both sides
        // agree.
        settleUntil { broadcast.viewModel.currentState.status == LiveRoomStreamerViewState.Status.Live }
        assertEquals("live", server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.get("status").asString)
        assertTrue("Tanya jawab bareng Sinta" in driver.visibleTexts(room))

        // Sinta may use camera effects: the sheet puts the one picked on the broadcast.
        broadcast.binding!!.ivStreamerMore.performClick()
        // The sheet is added to the broadcast fragment's child manager under its TAG.
        settleUntil { broadcast.childFragmentManager.findFragmentByTag(CameraEffectBottomSheet.TAG) != null }
        val effects = broadcast.childFragmentManager.findFragmentByTag(CameraEffectBottomSheet.TAG) as CameraEffectBottomSheet
        // Waits until the adapter holds six items before one is clicked.
        settleUntil { effects.adapter?.itemCount == 6 }
        // Clicks the item at position 1; the expected filter is PARIS.
        effects.requireView().findViewsOfType(androidx.recyclerview.widget.RecyclerView::class.java).single()
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settleUntil { broadcast.viewModel.currentState.filter == DeepARLocalFilters.PARIS }
        // Reads the private deepARWrapper field by reflection to see which effect file is loaded
        // into which slot.
        val deepAR = IVSPlusBroadcastManager::class.java.getDeclaredField("deepARWrapper")
            .apply { isAccessible = true }.get(broadcast.broadcastManager) as DeepARWrapper
        // The PARIS effect file, loaded from the app's assets, must sit in the slot that PARIS
        // names.
        assertEquals("file:///android_asset/${DeepARLocalFilters.PARIS.fileName}", deepAR.deepAR.effects[DeepARLocalFilters.PARIS.slot])

        // The camera switches (the tracker tells analytics).
        broadcast.binding!!.ivChangeCamera.performClick()
        // The event list read from the analytics instance must include the camera click event.
        settleUntil { FirebaseAnalytics.getInstance(driver.app).events.toList().any { it.name == "Livestream_Streamer_Camera_Click" } }

        // Closing asks first; ending the live there leads to its summary.
        broadcast.binding!!.ivClose.performClick()
        // The confirm sheet is ready once its right button is shown.
        settleUntil { broadcast.bottomSheet?.rightButton?.isShown == true }
        assertEquals("Akhiri", broadcast.bottomSheet!!.rightButton!!.text.toString())
        // Opening the confirm sheet alone does not end the live on the server.
        assertEquals("live", server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.get("status").asString)
        broadcast.bottomSheet!!.rightButton!!.performClick()
        // Waits until the only summary fragment's view model reports Success.
        settleUntil { room.fragments<LiveSummaryFragment>().singleOrNull()?.viewModel?.currentState?.status == LiveSummaryStateStatus.Success }
        // The summary's success comes with the server record marked ended.
        assertEquals("ended", server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.get("status").asString)
        // The summary covers the room, whose camera effects sheet has closed.
        assertFalse(broadcast.requireView().isShown)
        assertNull(broadcast.childFragmentManager.findFragmentByTag(CameraEffectBottomSheet.TAG))
        // The broadcast room's tracker told analytics of the end.
        settleUntil {
            FirebaseAnalytics.getInstance(driver.app).events.toList()
                .any { it.name == "click_end_live" && it.params?.getString("content_slug") == "tanya-jawab-sinta" }
        }
    }

    /** The create form of a signed-in streamer, past the permission page. */
    private fun openCreateForm(): Pair<LiveActivity, LiveCreateFragment> {
        // The same start as the create-link test, except the account only needs to be non-null.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        signIn("token-user-live")
        driver.launch("idnapp://live/create")
        val live = screensOf<LiveActivity>().last()
        val permission = live.fragments<LiveCreatePermissionFragment>().single()
        // Waits for the account to load before the intents are sent.
        settleUntil { permission.viewModel.currentState.account != null }
        permission.viewModel.handleIntent(LiveCreatePermissionIntent.HasReadTermsCondition(true))
        permission.viewModel.handleIntent(LiveCreatePermissionIntent.OpenCreateLiveStreamPage)
        settleUntil { live.fragments<LiveCreateFragment>().isNotEmpty() }
        // Returns the activity and its single create form as a pair.
        return live to live.fragments<LiveCreateFragment>().single()
    }

    @Test
    fun theLiveTypeSheetClosesWhenTheScreenTurns() {
        val (live, create) = openCreateForm()
        // The fifth option row opens the live type sheet.
        create.binding.optionLayoutFive.performClick()
        // Waits until the sheet's view exists in the form's child manager.
        settleUntil { create.childFragmentManager.findFragmentByTag("live_type_bottomsheet")?.view != null }

        // recreate simulates a configuration change; the returned activity is the new instance.
        val turned = driver.recreate(live) as LiveActivity
        driver.settle()
        // Identity check: the driver's current activity is the recreated one, not the old one.
        assertTrue(driver.current === turned)
        val form = turned.fragments<LiveCreateFragment>().single()
        // The recreated form has no live type sheet.
        assertNull(form.childFragmentManager.findFragmentByTag("live_type_bottomsheet"))
    }

    @Test
    fun theCoverRowCropsToACacheFileThatBecomesTheCoverAndTheScheduleTakesTheChosenTime() {
        val (live, create) = openCreateForm()

        // The cover: the cropper opens, writing to a cache file the app's provider serves.
        create.binding.optionLayoutOne.performClick()
        // The cover row starts the cropper activity.
        settleUntil { screensOf<IDNCropImageActivity>().isNotEmpty() }
        // The crop options travel in a bundle extra inside the cropper's intent.
        val options = screensOf<IDNCropImageActivity>().single().intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!
            .getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS)!!
        val output = options.customOutputUri!!
        // A fixed content URI for the cache file idn_streamer_cover.jpg under the app's provider
        // authority.
        assertEquals("content://com.alnonia.alnonia/cache/idn_streamer_cover.jpg", output.toString())
        // The provider serves that file at this address.
        driver.app.contentResolver.query(output, null, null, null, null)!!.use {
            // The provider returns a row for that address.
            assertTrue(it.moveToFirst())
            assertEquals("idn_streamer_cover.jpg", it.getString(it.getColumnIndexOrThrow(android.provider.OpenableColumns.DISPLAY_NAME)))
        }
        // The cropper writes the crop there and hands that address back: it becomes the cover.
        val crop = File(driver.app.cacheDir, "idn_streamer_cover.jpg")
        // A 16x24 JPEG at quality 90, written where the cropper would write its output.
        crop.outputStream().use { Bitmap.createBitmap(16, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Robolectric cannot hand over the provider's file descriptor on this JVM (java.io is not
        // open to it): the resolver gives the provider file's bytes instead.
        shadowOf(driver.app.contentResolver).registerInputStream(output, crop.inputStream())
        // A rectangle covering the whole 16x24 bitmap.
        val cropped = android.graphics.Rect(0, 0, 16, 24)
        // The output address is given for both URIs and the full rectangle for both rectangles.
        val result = CropImage.ActivityResult(output, output, null, FloatArray(8), cropped, 0, cropped, 1)
        // The result goes back to the form by the cropper's request code (the cropper itself asks
        // the gallery for a picture, a request of its own).
        val request = generateSequence { shadowOf(live).nextStartedActivityForResult }
            .first { it.intent.component?.className == IDNCropImageActivity::class.java.name }
        // Delivered straight through the activity result registry with RESULT_OK, as if the
        // cropper had returned.
        live.activityResultRegistry.dispatchResult(
            request.requestCode, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result),
        )
        // The cover is set once the view model holds the selected file.
        settleUntil { create.viewModel.currentState.selectedFileCover != null }
        // The cover row is marked activated once a cover is chosen.
        assertTrue(create.binding.optionLayoutOne.isActivated)

        // The schedule: once a day is picked, its hour and minute are picked too.
        create.binding.optionLayoutFour.performClick()
        // The picker sheet is added to the activity's manager under schedule_picker.
        settleUntil { live.supportFragmentManager.findFragmentByTag("schedule_picker")?.view != null }
        val pickers = live.supportFragmentManager.findFragmentByTag("schedule_picker")!!.requireView()
            .findViewsOfType(android.widget.NumberPicker::class.java)
        // Destructured by position: the sheet's first three NumberPickers are the day, hour and
        // minute; any others are ignored.
        val (day, hour, minute) = pickers
        // The hour picker stays hidden until a day is chosen.
        assertFalse(hour.isShown)
        // Tomorrow, picked as a scroll of the picker does (today is listed twice).
        android.widget.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(day, 2, true)
        // Calling the private setter with notifyChange true runs the day picker's listener, which
        // shows the hour and minute pickers.
        assertTrue(hour.isShown && minute.isShown)
        // Setting value directly does not call the change listener.
        hour.value = 14
        minute.value = 30
        // The confirm button is found by its id among the sheet's buttons.
        live.supportFragmentManager.findFragmentByTag("schedule_picker")!!.requireView()
            .findViewsOfType(media.idn.core.presentation.widget.IDNButton::class.java).first { it.id == media.idn.live.R.id.schedule_confirm_button }
            .performClick()
        settleUntil { create.viewModel.currentState.selectedDate != null }
        val picked = java.util.Calendar.getInstance().apply { time = create.viewModel.currentState.selectedDate!! }
        // Tomorrow: the current calendar plus one day, compared by day of year.
        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, 1) }
        assertEquals(tomorrow.get(java.util.Calendar.DAY_OF_YEAR), picked.get(java.util.Calendar.DAY_OF_YEAR))
        assertEquals(14, picked.get(java.util.Calendar.HOUR_OF_DAY))
        assertEquals(30, picked.get(java.util.Calendar.MINUTE))
    }

    @Test
    fun anObsStreamerGoesLiveOnceTheirEncoderConnectsAndBroadcasts() {
        // A copy of a room turned into a scheduled room due in 60 s, with a new slug and without
        // live_at, end_at, statistic or playback_url.
        val room = server.state.find("live_rooms", "slug", "tanya-jawab-sinta")!!.deepCopy().apply {
            addProperty("slug", "obs-sinta")
            addProperty("title", "Main game pakai OBS")
            addProperty("status", "scheduled")
            addProperty("scheduled_at", System.currentTimeMillis() / 1000 + 60)
            listOf("live_at", "end_at", "statistic", "playback_url").forEach { remove(it) }
        }
        // Added so that the link below resolves to it.
        server.state.all("live_rooms").add(room)
        // The streamer's encoder entity; the test sets its status field directly, in place of the
        // encoder.
        val entity = server.state.find("live_entities", "user", "user-live")!!
        signIn("token-user-live")
        driver.launch("idnapp://live?room=obs-sinta")
        settleUntil { LiveScreen.STREAMER_WAITING_ROOM in liveScreens() }
        val waiting = screensOf<LiveActivity>().last().fragments<LiveStreamerWaitingRoomFragment>().single()
        settleUntil { waiting.viewModel.currentState.room != null }
        val binding = waiting.binding!!

        // The streamer goes live through OBS: the panel shows and the button waits for it.
        binding.settingThreeSwitch.isChecked = true
        // The entity panel appears once the OBS switch is turned on.
        settleUntil { binding.entityPicker.isShown }
        // The start button stays disabled while the entity is not connected.
        assertFalse(binding.btnLiveNow.isEnabled)

        // The encoder connects; checking the status opens the button.
        entity.addProperty("status", "connected")
        // Asks the picker to fetch the entity status now.
        binding.entityPicker.requestStatusCheck()
        settleUntil { binding.btnLiveNow.isEnabled }
        // The picker shows the connected status text.
        assertTrue("Terhubung" in binding.entityPicker.findViewsOfType(android.widget.TextView::class.java).map { it.text.toString() })

        // The encoder broadcasts; the streamer goes live without the camera.
        entity.addProperty("status", "broadcasting")
        // The entity now reports broadcasting when the start button is clicked.
        binding.btnLiveNow.performClick()
        settleUntil { LiveScreen.ROOM_STREAMER in liveScreens() }
        val broadcast = screensOf<LiveStreamerActivity>().single().fragments<LiveRoomStreamerFragment>().single()
        // The broadcast fragment reaches Live without the camera.
        settleUntil { broadcast.viewModel.currentState.status == LiveRoomStreamerViewState.Status.Live }
        assertEquals("live", server.state.find("live_rooms", "slug", "obs-sinta")!!.get("status").asString)
        // is_obs is true on the server here, unlike in the camera test.
        assertTrue(server.state.find("live_rooms", "slug", "obs-sinta")!!.get("is_obs").asBoolean)
        broadcast.binding!!.ivClose.performClick()
        settleUntil { broadcast.bottomSheet?.rightButton?.isShown == true }
        broadcast.bottomSheet!!.rightButton!!.performClick()
        // Ends the live the same way as the camera test and waits until the server records ended.
        settleUntil { server.state.find("live_rooms", "slug", "obs-sinta")!!.get("status").asString == "ended" }
    }

    /** The texts of the letter's dialog [fragments] shows, once its intro has played. */
    private fun loveLetterTexts(fragments: androidx.fragment.app.FragmentManager): List<String> {
        // Safe casts keep the condition false instead of failing while the dialog or its container
        // does not exist yet.
        settleUntil { (fragments.findFragmentByTag("love_letter") as? LoveLetterDialog)?.view?.findViewById<View>(media.idn.live.R.id.content_container)?.isShown == true }
        val dialog = fragments.findFragmentByTag("love_letter") as LoveLetterDialog
        // Every TextView's text in the dialog, whether shown or not.
        return dialog.requireView().findViewsOfType(android.widget.TextView::class.java).map { it.text.toString() }
    }

    @Test
    fun aLoveLetterLinkShowsTheLetterToItsRecipient() {
        // A synchronous executor, so enqueued work runs on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(driver.app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        signIn("token-user-1")
        driver.launch("idnapp://live?room=live-kemarin-sinta&letter=letter-1")
        // The letter is fetched once the device is online.
        val work = WorkManager.getInstance(driver.app).getWorkInfosForUniqueWork("love-letter-worker").get().single()
        // Marks all its constraints as met, so the work runs now.
        WorkManagerTestInitHelper.getTestDriver(driver.app)!!.setAllConstraintsMet(work.id)
        // The dialog is looked up on the activity that is active at this point.
        val texts = loveLetterTexts(ActivityActiveCallbacks.activeActivity!!.supportFragmentManager)
        assertTrue(texts.toString(), "Makasih udah nemenin live!" in texts)
        // The signature line only has to start with the sender's name; any text after it is not
        // checked.
        assertTrue(texts.toString(), texts.any { it.startsWith("From, Sinta") })
    }

    @Test
    fun theFreeRoomLogsAPlayerError() {
        // No sign-in: the room is opened as a guest.
        driver.launch("idnapp://live?room=nyanyi-bareng-dimas")
        settleUntil { screensOf<LiveRoomActivity>().isNotEmpty() }
        val activity = screensOf<LiveRoomActivity>().single()
        // The audience page sits one level down, inside a fragment of the activity; re-evaluated
        // on each call.
        val page = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LiveRoomAudienceFragment>().firstOrNull() }
        // Waits until the page's view model has the room.
        settleUntil { page()?.viewModel?.currentState?.room != null }
        // The stream breaks: the player has nothing left to play.
        val player = IVSPlayerManager::class.java.getDeclaredField("player").apply { isAccessible = true }
            .get(page()!!.playerManager) as com.amazonaws.ivs.player.Player
        // Loading a null source and then playing makes the player report an error.
        player.load(null)
        player.play()
        // The logged title must match exactly, including its spacing.
        settleUntil { "[Error] Livestream - Player -  No source loaded" in IDNLogManager.loggedTitles }
    }

    @Test
    fun theOwnProfilesLiveTabOpensAScheduledRoomAndOffersItsOptions() {
        signIn("token-user-live")
        driver.launch("idnapp://profile/me")
        val host = driver.activities.filterIsInstance<FragmentActivity>().last()
        // A lambda, re-evaluated on each call, so a fragment created later is still found.
        val tab = { host.allFragments().filterIsInstance<LiveProfileFragment>().firstOrNull() }
        // Waits until the tab shows the scheduled room's title.
        settleUntil { tab()?.view?.let { "Akustik minggu depan" in it.findViewsOfType(android.widget.TextView::class.java).map { t -> t.text.toString() } } == true }
        val view = tab()!!.requireView()

        // Its options: share and delete.
        view.findViewsOfType(View::class.java).first { it.id == media.idn.live.R.id.image_title_tag && it.isShown }.performClick()
        // The options sheet is added to the tab's parent manager.
        settleUntil { tab()!!.parentFragmentManager.findFragmentByTag("scheduled_option_bottom_sheet")?.view != null }
        val options = tab()!!.parentFragmentManager.findFragmentByTag("scheduled_option_bottom_sheet")!!.requireView()
            .findViewsOfType(android.widget.TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        // Checked as a subset, so other options may also be shown.
        assertTrue(options.toString(), options.containsAll(listOf("Bagikan", "Hapus")))
        (tab()!!.parentFragmentManager.findFragmentByTag("scheduled_option_bottom_sheet") as androidx.fragment.app.DialogFragment).dismiss()

        // The card opens the streamer's waiting room of that room.
        val card = view.findViewsOfType(android.widget.TextView::class.java).first { it.text.toString() == "Akustik minggu depan" }
        // Walks up from the title to the first clickable view, the title itself included, and
        // clicks it.
        generateSequence(card as View) { it.parent as? View }.first { it.isClickable }.performClick()
        // The card opens an activity whose screen is the streamer waiting room.
        settleUntil { LiveScreen.STREAMER_WAITING_ROOM in liveScreens() }
    }

    @Test
    fun aStreamerWhoseOnlyLivesAreScheduledSeesThemInTheOwnProfilesLiveTab() {
        // Sinta's ended live is someone else's for this run: her lives are the scheduled ones.
        val ended = server.state.find("live_rooms", "slug", "live-kemarin-sinta")
        // The ended room is given to another user for this test and handed back in finally.
        ended.addProperty("creator", "user-2")
        try {
            signIn("token-user-live")
            driver.launch("idnapp://profile/me")
            val host = driver.activities.filterIsInstance<FragmentActivity>().last()
            val tab = { host.allFragments().filterIsInstance<LiveProfileFragment>().firstOrNull() }
            // Passing means the tab lists the scheduled room even though the streamer has no ended
            // lives.
            settleUntil { tab()?.view?.let { "Akustik minggu depan" in it.findViewsOfType(android.widget.TextView::class.java).map { t -> t.text.toString() } } == true }
        } finally {
            // Restores the creator so that later tests in the class see the original data.
            ended.addProperty("creator", "user-live")
        }
    }

    /**
     * Depth-first, with each parent before its children, over the support fragment manager and
     * every child fragment manager below it.
     */
    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
        return supportFragmentManager.fragments.flatMap(::walk)
    }

    companion object {
        // The app reads its settings when its Application starts, before each test's body, so
        // the stand-in runs for the whole class (each test uses rooms of its own).
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // pointAppAtBackend returns the running server that the app is directed to.
            backend = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The null check covers a run in which startBackend never assigned the server.
            backend?.stop()
        }
    }

    /**
     * Only the activity's top-level fragments; child fragment managers are not searched.
     */
    private inline fun <reified T> FragmentActivity.fragments(): List<T> =
        supportFragmentManager.fragments.filterIsInstance<T>()

    /**
     * Collects this view and every descendant that is an instance of type, including subclasses,
     * in pre-order.
     */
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
