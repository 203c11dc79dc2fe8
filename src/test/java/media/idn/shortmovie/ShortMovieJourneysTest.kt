package media.idn.shortmovie

import android.content.ClipboardManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import media.idn.norberia.presentation.NorbeRiaActivity
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerFragment
import media.idn.account.presentation.AccountActivity
import org.robolectric.Shadows.shadowOf
import media.idn.norberia.presentation.detail.container.NorbeRiaContainerDetailFragment
import androidx.core.os.bundleOf
import media.idn.norberia.presentation.detail.episodeList.EpisodeListBottomSheet
import media.idn.norberia.presentation.detail.info.NorbeRiaInfoBottomSheet
import media.idn.norberia.presentation.detail.info.episodeList.DetailEpisodeItemView
import media.idn.norberia.presentation.detail.episodeList.DetailEpisodeItemView as OlderEpisodeItemView
import com.google.android.material.tabs.TabLayout
import media.idn.videoPlayer.ExoVideoPlayerView
import media.idn.core.presentation.widget.live.carousel.LiveCarouselItemView
import media.idn.core.presentation.widget.live.carousel.LiveCarouselView
import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalView
import media.idn.live.presentation.LiveRoomActivity
import media.idn.live.releaseRoomChats
import media.idn.videoPlayer.VideoPlaybackDevice
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import media.idn.norberia.presentation.widget.setting.NorbeRiaSettingsBottomSheet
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
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import server.State
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import media.idn.core.presentation.widget.subscription.SubscriptionPackageListView
import android.text.Spanned
import android.text.style.ClickableSpan
import com.revenuecat.purchases.Purchases
import media.idn.core.presentation.widget.bottomsheet.AgeRestrictedPermissionBottomSheet
import media.idn.core.presentation.widget.bottomsheet.subscription.tnc.SubscriptionTermsAndConditionBottomSheet
import media.idn.core.presentation.widget.bottomsheet.topup.TopUpGoldBottomSheet
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet as LoginSheet
import media.idn.core.presentation.widget.IDNButton
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Short movies from the app's start on the backend stand-in: the Series tab of the home, and the
 * series link opening the series player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortMovieJourneysTest {

    /**
     * JUnit 4 makes a new instance of the class for each test method, so every test gets a fresh
     * AppDriver.
     */
    private val driver = AppDriver()

    /**
     * Runs after every test, including failed ones: releases the driver's live-room chats, then
     * clears the global Koin context before the next test launches the app.
     */
    @After
    fun endRun() {
        driver.releaseRoomChats()
        stopKoin()
    }

    /**
     * The driver calls the condition again and again. Some tests put side effects in it, such as a
     * scroll that moves one step further on each call.
     */
    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(15_000, done)

    /**
     * The home's Series tab (home tabs from remote config: Quiz, Berita, Live, Series) and its list,
     * once the horizontal section "Terbaru" shows.
     */
    private fun openSeriesHome(): Pair<MainActivity, RecyclerView> {
        // With no link, launch is expected to give the home screen; the cast throws
        // ClassCastException if it gives anything else.
        val main = driver.launch() as MainActivity
        // Index 3 of the first ViewPager2 in tree order is taken as the Series tab. Passing false
        // turns the page without a smooth-scroll animation.
        main.window.decorView.viewsOf(ViewPager2::class.java).first().setCurrentItem(3, false)
        settleUntil { "Terbaru" in driver.visibleTexts(main) }
        // Climbs from the "Terbaru" title to its nearest enclosing RecyclerView, which the tests
        // treat as the home's vertical list.
        var home = main.window.decorView.viewsOf(TextView::class.java).first { it.text == "Terbaru" }.parent
        while (home !is RecyclerView) home = home.parent
        return main to home
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun seriesTabShowsTheSeriesOfTheHome() {
        val (main, home) = openSeriesHome()
        // The streamer row, filled by its view model from the live api.
        settleUntil { "Dimas" in driver.visibleTexts(main) }
        // Each live row under its title, brought to the top of the list; a streamer not followed
        // yet has a follow card to tap.
        for (name in listOf("Lagi Live", "Live Sekarang")) {
            // Position grows on each condition check and wraps modulo the item count. With 6 items
            // the list scrolls to 0, 1, …, 5, then 0 again, until the title shows.
            var position = 0
            settleUntil {
                (home.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position++ % home.adapter!!.itemCount, 0)
                name in driver.visibleTexts(main)
            }
            // The title and its row are siblings. Child 1 of the title's parent is taken as the
            // row, so the assertion checks the row is laid out below the title with a real height.
            val title = main.window.decorView.viewsOf(TextView::class.java).first { it.text == name }
            val row = (title.parent as android.view.ViewGroup).getChildAt(1)
            assertTrue(name, title.bottom <= row.top && row.height > 0)
        }
        // Takes the first carousel card in tree order. The check below fails unless its card holds
        // exactly one TextView reading "Ikuti".
        val follow = main.window.decorView.viewsOf(LiveCarouselItemView::class.java).first().binding.cardView
        assertTrue(follow.isShown && follow.width > 0 && follow.height > 0)
        assertEquals("Ikuti", follow.viewsOf(TextView::class.java).single().text.toString())

        // The grid of all series under its title, at the end of the home's list.
        home.scrollToPosition(home.adapter!!.itemCount - 1)
        // Scrolling to the last item starts the grid's loading; the wait ends once one of its
        // titles is on screen.
        settleUntil { "Kantor Misteri" in driver.visibleTexts(main) }
        assertTrue(driver.visibleTexts(main).containsAll(listOf("All Series", "Cinta di Ujung Senja", "Kantor Misteri")))
    }

    @Test
    fun liveRowsOfTheHomeOpenTheirRooms() {
        val (main, home) = openSeriesHome()
        // The live rows come after the series sections: their view models load the sections' rooms
        // (the live ones in the carousel, the Plus one in the Live+ row).
        fun <T : View> rowShows(row: Class<T>, text: String) = main.window.decorView.viewsOf(row)
            .any { view -> view.viewsOf(TextView::class.java).any { it.text == text } }
        // Scrolls one position further on each check, wrapping at the end. The wait ends only when
        // both the live carousel shows "Budi" and the Live+ row shows the Plus room.
        var position = 0
        settleUntil {
            home.scrollToPosition(position++ % home.adapter!!.itemCount)
            rowShows(LiveCarouselView::class.java, "Budi") && rowShows(LivePlusHorizontalView::class.java, "Konser mini (Plus)")
        }

        // A streamer's card in the live carousel opens the streamer's room.
        val carousel = main.window.decorView.viewsOf(LiveCarouselView::class.java).single()
        // Starts from the "Budi" label and climbs parents until the card view itself, whose click
        // listener opens the room.
        var card: View = carousel.viewsOf(TextView::class.java).first { it.text == "Budi" }
        while (card !is LiveCarouselItemView) card = card.parent as View
        card.performClick()
        // The room opens as a new activity; the slug extra ties it to the streamer's card.
        settleUntil { driver.activities.any { it is LiveRoomActivity } }
        val room = driver.activities.filterIsInstance<LiveRoomActivity>().single()
        assertEquals("mabar-malam-jumat", room.intent.getStringExtra("room_slug"))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aSeriesCardClickedAfterASectionCameAboveTracksItsSectionsNewPlace() {
        // A tall screen keeps every series section of the home in view.
        val (main, home) = openSeriesHome()
        // The pull-to-refresh container is the nearest SwipeRefreshLayout above the home list.
        var swipe = home.parent
        while (swipe !is SwipeRefreshLayout) swipe = swipe.parent
        // A new section comes above "Terbaru" on the backend, and a pull of the home brings it.
        val added = JsonObject().apply {
            // A horizontal section keyed "fresh", holding one series slug, shaped like the
            // backend's other sections.
            addProperty("key", "fresh")
            addProperty("type", "horizontal")
            addProperty("title", "Baru Tayang")
            add("series", JsonArray().apply { add("kantor-misteri") })
        }
        // Inserted at index 2 of the backend's section list. The same object is removed in
        // finally, so later tests see the original list.
        backend!!.state.all("norberia_sections").add(2, added)
        try {
            // Triggers the refresh the way a pull gesture would, so the home reloads its sections
            // from the backend.
            driver.pullToRefresh(swipe)
            // Waiting for no pending adapter updates means the rows sit at their final positions
            // before the click below reads them.
            settleUntil { "Baru Tayang" in driver.visibleTexts(main) && !home.hasPendingAdapterUpdates() }
            // A card of "Terbaru", now the fourth section, is tracked under it.
            val analytics = FirebaseAnalytics.getInstance(driver.app).events
            analytics.clear()
            // Climbs from the title until the view whose parent is the home list itself, which is
            // the section's row.
            var row: View = main.window.decorView.viewsOf(TextView::class.java).first { it.text == "Terbaru" }
            while (row.parent !== home) row = row.parent as View
            // Clicks the first card of the row's inner horizontal list.
            row.viewsOf(RecyclerView::class.java).single().getChildAt(0).performClick()
            settleUntil { driver.activities.any { it is NorbeRiaActivity } }
            // singleOrNull yields null if there are zero or several click_series events, and then
            // the pair below is null to null and the check fails. The expected position "3" counts
            // from zero: sections at 0 and 1, the new one at 2, "Terbaru" pushed to 3.
            val click = analytics.toList().singleOrNull { it.name == "click_series" }?.params
            assertEquals("Terbaru" to "3", click?.getString("section_name") to click?.getString("section_position"))
        } finally {
            backend!!.state.all("norberia_sections").remove(added)
        }
    }

    @Test
    fun seriesLinkOpensTheSeriesPlayer() {
        // The slug and episode travel as the title and episode query parameters.
        driver.launch("idnapp://series?title=kantor-misteri&episode=2")
        settleUntil { driver.activities.any { it is NorbeRiaActivity } }

        val player = driver.activities.filterIsInstance<NorbeRiaActivity>().single()
        // The player receives them as string extras; the episode stays the string "2", not a
        // number.
        assertEquals("kantor-misteri", player.intent.getStringExtra("param_slug"))
        assertEquals("2", player.intent.getStringExtra("param_episode"))
    }

    /** The player of the series, signed in with [token], turned to its first locked page. */
    private fun openLockedPage(token: String?): NorbeRiaActivity {
        // With a token, the login link signs that viewer in before the series opens; with null,
        // the login link is skipped.
        if (token != null) driver.launch("idnapp://login?token=$token&access_token=access-$token")
        driver.launch("idnapp://series?title=cinta-di-ujung-senja&episode=2")
        settleUntil { driver.activities.any { it is NorbeRiaActivity } }
        val player = driver.activities.filterIsInstance<NorbeRiaActivity>().single()
        // The free first episode plays; the first locked one follows it.
        settleUntil { pager(player).adapter?.itemCount == 2 }
        // Turning to page 1 without animation shows the locked page, whose unlock label starts
        // with "Buka dengan".
        pager(player).setCurrentItem(1, false)
        settleUntil { driver.visibleTexts(player).any { it.startsWith("Buka dengan") } }
        return player
    }

    /**
     * Fails unless the player's window holds exactly one ViewPager2.
     */
    private fun pager(player: NorbeRiaActivity) = player.window.decorView.viewsOf(ViewPager2::class.java).single()

    private fun clickUnlock(player: NorbeRiaActivity) {
        // Only a shown label counts, since off-screen pages can hold the same text.
        val label = player.window.decorView.viewsOf(TextView::class.java).first { it.isShown && it.text.startsWith("Buka dengan") }
        // The gold button: the label's clickable container.
        val button = (label.parent as android.view.ViewGroup).viewsOf(View::class.java).first { it.hasOnClickListeners() }
        // A zero height would mean the button was never laid out, so a tap on it proves nothing.
        assertTrue(button.height > 0)
        button.performClick()
    }

    /** A new viewer [uuid] with [gold], signed in with the token "token-[uuid]". */
    private fun newUser(uuid: String, gold: Int): JsonObject {
        // deepCopy keeps user-1's own record unchanged. The copy gets its own uuid, username,
        // token "token-<uuid>" and gold balance.
        val user = backend!!.state.find("users", "uuid", "user-1").deepCopy().apply {
            addProperty("uuid", uuid)
            addProperty("username", uuid)
            addProperty("token", "token-$uuid")
            addProperty("gold", gold)
        }
        // The returned object is the one stored in the backend's state, so tests read its gold
        // field afterwards to see what the backend charged or credited.
        backend!!.state.all("users").add(user)
        return user
    }

    /**
     * Assumes the player activity hosts exactly one fragment; single() throws otherwise.
     */
    private fun playerFragment(player: NorbeRiaActivity) = player.supportFragmentManager.fragments.single()

    /** Taps the shown button [id] of the player's page. */
    private fun tapIcon(player: NorbeRiaActivity, id: Int) {
        // Takes the first shown view with the id, then settles so whatever the tap opens is ready.
        player.window.decorView.viewsOf(View::class.java).first { it.isShown && it.id == id }.performClick()
        driver.settle()
    }

    /** The window of the [T] sheet that the player's page shows. */
    private inline fun <reified T : DialogFragment> sheetRoot(player: NorbeRiaActivity): View =
        playerFragment(player).childFragmentManager.fragments.filterIsInstance<T>().single().dialog!!.window!!.decorView

    @Test
    fun seriesPlaysItsFreeEpisode() {
        // The free first episode opens for the signed-in user-1.
        val player = openFirstEpisode()

        assertTrue("Episode 1" in driver.visibleTexts(player))
        val video = player.window.decorView.viewsOf(ExoVideoPlayerView::class.java).first { it.isShown }
        // The shown player's current media item must be the first episode's stream address.
        assertEquals("https://video.test/senja/1.m3u8", video.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** The player of the series, signed in, showing its free first episode once it plays. */
    private fun openFirstEpisode(): NorbeRiaActivity {
        // Signs in as user-1 through the login link before the series link opens the player at
        // episode 1.
        driver.launch("idnapp://login?token=token-user-1&access_token=access-token-user-1")
        driver.launch("idnapp://series?title=cinta-di-ujung-senja&episode=1")
        settleUntil { driver.activities.any { it is NorbeRiaActivity } }
        val player = driver.activities.filterIsInstance<NorbeRiaActivity>().single()
        // The wait ends once a shown video view has a player attached, not once it plays.
        settleUntil { player.window.decorView.viewsOf(ExoVideoPlayerView::class.java).any { it.isShown && it.player != null } }
        return player
    }

    @Test
    fun anEpisodePlayedForTwoSecondsIsTrackedAsWatched() {
        // Cleared before the player opens, so any watch_series event below comes from this run.
        val analytics = FirebaseAnalytics.getInstance(driver.app).events
        analytics.clear()
        val player = openFirstEpisode()
        val video = player.window.decorView.viewsOf(ExoVideoPlayerView::class.java).first { it.isShown }
        // The viewer starts it from the player's controls.
        video.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()
        settleUntil { video.player!!.isPlaying }
        // Just after playback starts, no watch_series event is recorded yet.
        assertTrue(analytics.none { it.name == "watch_series" })

        // The video plays on with no other event of the player.
        settleUntil { video.player!!.currentPosition >= 2000 && analytics.any { it.name == "watch_series" } }
    }

    @Test
    fun settingsSheetChangesTheVideoResolution() {
        // A static list of stream heights shared across tests; finally puts it back to empty so
        // other tests don't see these heights.
        VideoPlaybackDevice.streamHeights = listOf(480, 720, 1080)
        try {
            val player = openFirstEpisode()
            val video = player.window.decorView.viewsOf(ExoVideoPlayerView::class.java).first { it.isShown }
            // The header's settings button.
            tapIcon(player, media.idn.shortmovie.R.id.leading)

            // Picks the one ChipGroup of the settings sheet that holds a "720" chip; its chips are
            // the quality choices.
            val qualities = sheetRoot<NorbeRiaSettingsBottomSheet>(player).viewsOf(ChipGroup::class.java)
                .single { group -> group.viewsOf(Chip::class.java).any { it.text == "720" } }
                .viewsOf(Chip::class.java)
            // The heights are set in ascending order (480, 720, 1080), but the sheet lists "Auto"
            // first and then the heights from highest to lowest.
            assertEquals(listOf("Auto", "1080", "720", "480"), qualities.map { it.text.toString() })
            qualities.first { it.text == "720" }.performClick()
            driver.settle()

            // Choosing 720 caps the player's track selection at a height of 720.
            assertEquals(720, video.player!!.trackSelectionParameters.maxVideoHeight)
        } finally {
            VideoPlaybackDevice.streamHeights = emptyList()
        }
    }

    @Test
    fun goldUnlocksALockedEpisodeAndIsTakenFromTheBalance() {
        val player = openLockedPage("token-user-1")
        // The locked page prices the episode at 5 gold in its label.
        assertTrue("Buka dengan 5 gold" in driver.visibleTexts(player))

        // Buying should add the bought page and then a page for the next locked episode, so the
        // pager grows from 2 to 3 pages.
        clickUnlock(player)
        // Bought, the episode joins the played ones and the next locked one follows; the player
        // stays on it.
        settleUntil { pager(player).adapter?.itemCount == 3 }
        // The player stays on page 1, now the bought episode.
        assertEquals(1, pager(player).currentItem)

        // The balance is read from the backend's own user record, where the purchase was charged.
        val me = backend!!.state.find("users", "uuid", "user-1")
        assertEquals(115, me.get("gold").asInt)
    }

    @Test
    fun aShortBalanceOpensTheTopUpSheetWhoseVerifiedGoldUnlocksTheEpisode() {
        // A new viewer with 0 gold cannot pay the 5 gold, so the unlock opens the top-up sheet
        // instead.
        val buyer = newUser("user-topup", 0)
        val player = openLockedPage("token-user-topup")
        clickUnlock(player)
        val fragment = playerFragment(player)
        // Waits for the sheet to have its view, since its binding and list are read just below.
        settleUntil { fragment.childFragmentManager.fragments.any { it is TopUpGoldBottomSheet && it.view != null } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<TopUpGoldBottomSheet>().single()
        settleUntil { "10 Gold" in driver.visibleTexts(player) }

        // The store approves the 10 gold package; the backend verifies its purchase token.
        Purchases.sharedInstance.approvePurchases = true
        try {
            // Selects the first package, then taps the sheet's buy button.
            sheet.binding!!.recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            sheet.binding!!.button.performClick()
            // Done once the backend credits 10 gold to the buyer and the sheet is no longer added.
            settleUntil { buyer.get("gold").asInt == 10 && !sheet.isAdded }
        } finally {
            // The purchase flag is reset even when the wait fails, so later tests are not left
            // with approved purchases.
            Purchases.sharedInstance.approvePurchases = false
        }
        // Exactly one payment transaction for this user must exist, in state "success".
        assertEquals("success", backend!!.state.where("payment_transactions") { it.get("user").asString == "user-topup" }.single().get("state").asString)

        // The second unlock spends 5 of the 10 gold, leaving 5.
        clickUnlock(player)
        settleUntil { pager(player).adapter?.itemCount == 3 }
        assertEquals(5, buyer.get("gold").asInt)
    }

    @Test
    fun theTermsLinkOfALockedPageOpensTheTerms() {
        newUser("user-terms", 0)
        val player = openLockedPage("token-user-terms")
        // The terms text is the first shown TextView whose Spanned text carries a ClickableSpan;
        // the next line invokes that one span.
        val terms = player.window.decorView.viewsOf(TextView::class.java).first { it.isShown && it.text is Spanned && (it.text as Spanned).getSpans(0, it.text.length, ClickableSpan::class.java).isNotEmpty() }
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        // The span's click shows the terms sheet as a child of the player's fragment.
        settleUntil { playerFragment(player).childFragmentManager.fragments.any { it is SubscriptionTermsAndConditionBottomSheet } }
    }

    @Test
    fun anAdultSeriesPlaysOnlyOnceTheViewerConfirmsTheirAge() {
        // No sign-in link comes first; this series makes the player ask for the viewer's age.
        driver.launch("idnapp://series?title=kantor-misteri&episode=1")
        settleUntil { driver.activities.any { it is NorbeRiaActivity } }
        val player = driver.activities.filterIsInstance<NorbeRiaActivity>().single()
        val fragment = playerFragment(player)
        // Waits for the age sheet to have its view before reading its texts.
        settleUntil { fragment.childFragmentManager.fragments.any { it is AgeRestrictedPermissionBottomSheet && it.view != null } }
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<AgeRestrictedPermissionBottomSheet>().single()
        val video = player.window.decorView.viewsOf(ExoVideoPlayerView::class.java).first { it.isShown }
        // A null player or a paused one both pass: nothing plays before the answer.
        assertTrue(video.player?.isPlaying != true)

        // Taps the shown confirmation text "Saya sudah 18 tahun".
        sheet.requireView().viewsOf(TextView::class.java).first { it.isShown && it.text.toString() == "Saya sudah 18 tahun" }.performClick()
        // Playback must start and the age sheet must be gone.
        settleUntil { video.player?.isPlaying == true && fragment.childFragmentManager.fragments.none { it is AgeRestrictedPermissionBottomSheet } }
    }

    /** Picks the first subscription package of the locked page and taps subscribe. */
    private fun subscribe(player: NorbeRiaActivity): SubscriptionPackageListView {
        val packages = player.window.decorView.viewsOf(SubscriptionPackageListView::class.java).single { it.isShown }
        val list = packages.viewsOf(RecyclerView::class.java).single()
        // Waits until the list holds as many packages as the backend offers, so the tap below hits
        // a loaded item.
        settleUntil { list.adapter?.itemCount == backend!!.state.all("subscription_packages").size }
        // Selects the first package, then taps the shown IDNButton to subscribe.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        driver.settle()
        packages.viewsOf(IDNButton::class.java).single { it.isShown }.performClick()
        driver.settle()
        return packages
    }

    @Test
    fun subscribingFromALockedPageAsksTheStoreWhichLeavesItUnpaid() {
        // A new viewer with no subscription and no gold.
        newUser("user-subscriber", 0)
        val player = openLockedPage("token-user-subscriber")
        val packages = subscribe(player)

        // The backend's order is open, the store answers unpaid: the button stops and says so.
        settleUntil { backend!!.state.where("user_subscriptions") { it.get("user").asString == "user-subscriber" }.isNotEmpty() }
        // The button is considered stopped once isInProgress is false.
        settleUntil { !packages.viewsOf(IDNButton::class.java).single { it.isShown }.isInProgress }
        // The toast text and the unchanged page count of 2 show the episode stays locked.
        assertEquals("Langganan belum berhasil. Coba lagi.", ShadowToast.getTextOfLatestToast())
        assertEquals(2, pager(player).adapter?.itemCount)
    }

    @Test
    fun signedOutSubscribingAsksToSignIn() {
        // No sign-in, so tapping subscribe opens the login sheet instead of the store.
        val player = openLockedPage(null)
        subscribe(player)
        settleUntil { playerFragment(player).childFragmentManager.fragments.any { it is LoginSheet } }
    }

    @Test
    fun theSignInThePlayerAsksForComesBackToIt() {
        // The returning viewer has 40 gold, the balance the player shows once signed in.
        newUser("user-returning", 40)
        val player = openLockedPage(null)
        subscribe(player)
        val fragment = playerFragment(player) as NorbeRiaPlayerFragment
        settleUntil { fragment.childFragmentManager.fragments.any { it is LoginSheet } }
        // Climbs from the "Masuk Sekarang" label to the nearest ancestor with a click listener.
        var button: View = fragment.childFragmentManager.fragments.first { it is LoginSheet }.requireView()
            .viewsOf(TextView::class.java).first { it.isShown && it.text.toString() == "Masuk Sekarang" }
        while (!button.hasOnClickListeners()) button = button.parent as View
        button.performClick()
        driver.settle()
        // Exactly one sign-in activity must be open after the tap.
        val account = driver.activities.filterIsInstance<AccountActivity>().single()
        // Pulls the player's started-for-result intents one by one until one targets
        // AccountActivity with a non-negative request code. When the queue runs out,
        // generateSequence ends, and first() throws NoSuchElementException.
        val request = generateSequence { shadowOf(player).nextStartedActivityForResult }
            .first { it.intent.component?.className == AccountActivity::class.java.name && it.requestCode >= 0 }

        // The sign-in screen waits stopped under the sign-in page, which opens the login link; the
        // system restarts the screen, hands it the link's tokens and resumes it (Android 10 and
        // later), and its result goes to the player as the system hands it back.
        driver.stop(account)
        // The sign-in page shown on top holds the web view whose client receives the login link.
        val web = driver.current!!.findViewById<WebView>(media.idn.inappbrowser.R.id.webView)
        val link = Uri.parse("idnapp://login?token=token-user-returning&access_token=access-user-returning")
        // The client returns true when it handles the link itself rather than loading it in the
        // web view. The request object supplies only what a top-frame GET from a user gesture
        // would carry.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        // Restarted with the link, the screen takes its tokens instead of leaving the sign-in.
        driver.start(shadowOf(driver.app).nextStartedActivity)
        // Right after its restart, the sign-in screen has not finished yet; it finishes only after
        // it takes the link's tokens.
        assertFalse(account.isFinishing)
        settleUntil { account.isFinishing }
        // The restart must reuse the existing sign-in screen, not stack a second one.
        assertEquals(1, driver.activities.count { it is AccountActivity })
        // Hands the screen's result code and data to the player's registry under the original
        // request code, as the system would on return.
        player.activityResultRegistry.dispatchResult(request.requestCode, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        // The player's state reaching a balance of 40 shows it reloaded as the newly signed-in
        // viewer.
        settleUntil { fragment.viewModel.currentState.goldBalance == 40 }
    }

    @Test
    fun theSeriesOptionBuysEveryEpisodeForTheSeriesPrice() {
        // With 30 gold, the final balance of 10 means the series option charged 20.
        val buyer = newUser("user-series", 30)
        val player = openLockedPage("token-user-series")

        // The whole series is the option on the first border.
        val series = player.window.decorView.viewsOf(View::class.java)
            .first { it.isShown && it.id == media.idn.shortmovie.R.id.firstNeonBorder }
        // Checks the option is laid out before tapping it; the unlock button then buys whatever
        // option is selected.
        assertTrue(series.height > 0)
        series.performClick()
        clickUnlock(player)

        settleUntil { pager(player).adapter?.itemCount == 3 }
        assertEquals(10, buyer.get("gold").asInt)
        // A whole-series purchase is stored as a single record with no "episode" field.
        assertTrue(backend!!.state.where("norberia_purchases") { it.get("user").asString == "user-series" }.single().let { !it.has("episode") })
    }

    @Test
    fun theRewardAdOptionFindsNoAdAndTheEpisodeStaysLocked() {
        // Index 1 of the episodes array is the second episode, the first locked page. Its ad flag
        // is set back to false in finally.
        val episode = backend!!.state.find("norberia_series", "slug", "cinta-di-ujung-senja")
            .getAsJsonArray("episodes")[1].asJsonObject
        episode.addProperty("is_eligible_ads", true)
        newUser("user-ads", 0)
        try {
            val player = openLockedPage("token-user-ads")
            val button = player.window.decorView.viewsOf(TextView::class.java)
                .first { it.isShown && it.id == media.idn.shortmovie.R.id.sm_button_2 }
            // With the flag set, the page's second button offers unlocking by ad.
            assertEquals("Tonton iklan untuk membuka", button.text.toString())
            button.performClick()
            driver.settle()

            // No ad can load, so a toast says so and the pager keeps its 2 pages.
            assertEquals("Belum ada iklan untuk ditonton", ShadowToast.getTextOfLatestToast())
            assertEquals(2, pager(player).adapter?.itemCount)
        } finally {
            episode.addProperty("is_eligible_ads", false)
        }
    }

    @Test
    fun signedOutTheGoldButtonBuysNothing() {
        val player = openLockedPage(null)
        // Counts the backend's purchase records before the tap, to prove the tap adds none.
        val purchases = backend!!.state.all("norberia_purchases").size

        clickUnlock(player)
        driver.settle()

        assertEquals(purchases, backend!!.state.all("norberia_purchases").size)
        assertEquals(2, pager(player).adapter?.itemCount)
    }

    @Test
    fun aLockedPageOffersTheSubscriptionPackagesAndASubscriberHasEveryEpisode() {
        // user-2 first sees the locked page, with the package list fully loaded.
        val player = openLockedPage("token-user-2")
        val packages = player.window.decorView.viewsOf(SubscriptionPackageListView::class.java).single { it.isShown }
        val onSale = backend!!.state.all("subscription_packages").size
        settleUntil { packages.viewsOf(RecyclerView::class.java).single().adapter?.itemCount == onSale }

        // An active subscription ending 86,400,000 ms (one day) from now is added after the first
        // page opened.
        backend!!.state.all("user_subscriptions").add(JsonObject().apply {
            addProperty("user", "user-2")
            addProperty("sku", "idn_plus_monthly")
            addProperty("state", "active")
            addProperty("end_date", System.currentTimeMillis() + 86_400_000L)
        })
        // Opening the link again makes a new player, which must show all 3 pages. `!==` excludes
        // the first player by identity.
        driver.launch("idnapp://series?title=cinta-di-ujung-senja&episode=2")
        settleUntil { driver.activities.filterIsInstance<NorbeRiaActivity>().any { it !== player && pager(it).adapter?.itemCount == 3 } }
    }

    /** The player of the series for a viewer who bought its second episode, on the first one. */
    private fun openWithSecondEpisodeBought(): NorbeRiaActivity {
        // Gives user-1 episode "senja-2" before the player opens, so episode 2 plays instead of
        // being locked.
        backend!!.state.all("norberia_purchases").add(JsonObject().apply {
            addProperty("user", "user-1")
            addProperty("series", "cinta-di-ujung-senja")
            addProperty("episode", "senja-2")
        })
        return openFirstEpisode()
    }

    /** Clicks the episode cell showing [part] in [root] and lets the player turn to it. */
    private fun chooseEpisode(root: View, part: String) {
        // Climbs from the number label to its cell, which can be either the newer or the older
        // episode cell class.
        var cell: View = root.viewsOf(TextView::class.java).first { it.text == part }
        while (cell !is DetailEpisodeItemView && cell !is OlderEpisodeItemView) cell = cell.parent as View
        cell.performClick()
        driver.settle()
    }

    private fun playingUri(player: NorbeRiaActivity): String {
        val page = pager(player)
        // Child 0 of a ViewPager2 is its inner RecyclerView, and the holder at the current item is
        // the shown page.
        val holder = (page.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page.currentItem)
        // toString() on a null uri gives "null", so callers' waits simply stay false until the
        // page's player has its media item.
        return holder?.itemView?.viewsOf(ExoVideoPlayerView::class.java)?.single()?.player?.currentMediaItem?.localConfiguration?.uri.toString()
    }

    @Test
    fun infoSheetShowsTheSynopsisAndPlaysAnEpisodeChosenFromItsList() {
        val player = openWithSecondEpisodeBought()
        // The synopsis icon opens the info sheet with the synopsis and episode tabs.
        tapIcon(player, media.idn.shortmovie.R.id.synopsis)

        val fragment = playerFragment(player)
        val root = sheetRoot<NorbeRiaInfoBottomSheet>(player)
        settleUntil { "Dua sahabat, satu kota, satu rahasia." in driver.visibleTexts(player) }
        assertTrue(driver.visibleTexts(player).containsAll(listOf("Cinta di Ujung Senja", "Romance", "Sinopsis", "Episodes")))

        // Tab 1 is the episode list; its cells load after the tab is selected.
        root.viewsOf(TabLayout::class.java).single().getTabAt(1)!!.select()
        settleUntil { root.viewsOf(TextView::class.java).any { it.isShown && it.text == "2" } }
        chooseEpisode(root, "2")

        // Choosing episode 2 turns the pager to page 1 at once; its stream may load later.
        assertEquals(1, pager(player).currentItem)
        settleUntil { playingUri(player) == "https://video.test/senja/2.m3u8" }
        // Choosing an episode also closes the info sheet.
        assertTrue(fragment.childFragmentManager.fragments.none { it is NorbeRiaInfoBottomSheet })
    }

    @Test
    fun episodeListSheetPlaysTheChosenEpisode() {
        val player = openWithSecondEpisodeBought()
        // The first header icon opens the episode list sheet.
        tapIcon(player, media.idn.shortmovie.R.id.first_icon)

        val root = sheetRoot<EpisodeListBottomSheet>(player)
        settleUntil { root.viewsOf(TextView::class.java).any { it.isShown && it.text == "2" } }
        assertTrue("Cinta di Ujung Senja" in driver.visibleTexts(player))
        chooseEpisode(root, "2")

        assertEquals(1, pager(player).currentItem)
        settleUntil { playingUri(player) == "https://video.test/senja/2.m3u8" }
    }

    @Test
    fun episodeListSheetKeepsItsEpisodesWhenTheScreenTurns() {
        val player = openWithSecondEpisodeBought()
        tapIcon(player, media.idn.shortmovie.R.id.first_icon)

        // recreate returns the new activity instance, so the sheet is looked up under the new
        // player, not the old one.
        val turned = driver.recreate(player) as NorbeRiaActivity
        driver.settle()
        val root = sheetRoot<EpisodeListBottomSheet>(turned)
        settleUntil { root.viewsOf(TextView::class.java).any { it.isShown && it.text == "2" } }
        assertTrue("Cinta di Ujung Senja" in driver.visibleTexts(turned))
    }

    /**
     * The player of the series at [part] for a new viewer [uuid] who bought its third episode
     * alone: its pages are episode 1, the bought episode 3, then the first locked one, episode 2.
     */
    private fun openWithOnlyThirdEpisodeBought(uuid: String, part: String): NorbeRiaActivity {
        // The viewer buys only episode 3, so episode 2 stays the first locked one.
        newUser(uuid, 0)
        backend!!.state.all("norberia_purchases").add(JsonObject().apply {
            addProperty("user", uuid)
            addProperty("series", "cinta-di-ujung-senja")
            addProperty("episode", "senja-3")
        })
        driver.launch("idnapp://login?token=token-$uuid&access_token=access-token-$uuid")
        driver.launch("idnapp://series?title=cinta-di-ujung-senja&episode=$part")
        settleUntil { driver.activities.any { it is NorbeRiaActivity } }
        val player = driver.activities.filterIsInstance<NorbeRiaActivity>().single()
        // Three pages are expected: episode 1, the bought episode 3, then locked episode 2.
        settleUntil { pager(player).adapter?.itemCount == 3 }
        return player
    }

    @Test
    fun aLinkToABoughtEpisodeAfterALockedOneOpensIt() {
        val player = openWithOnlyThirdEpisodeBought("user-third-link", "3")

        // The link to episode 3 lands on page 1, where the bought episode sits, not on page 2.
        settleUntil { playingUri(player) == "https://video.test/senja/3.m3u8" }
        assertEquals(1, pager(player).currentItem)
    }

    @Test
    fun theLockedEpisodeChosenFromTheListOpensItsOwnPage() {
        // Opens at episode 1 so the list sheet is used to reach the locked episode.
        val player = openWithOnlyThirdEpisodeBought("user-third-list", "1")
        tapIcon(player, media.idn.shortmovie.R.id.first_icon)
        val root = sheetRoot<EpisodeListBottomSheet>(player)
        settleUntil { root.viewsOf(TextView::class.java).any { it.isShown && it.text == "2" } }
        chooseEpisode(root, "2")

        // Episode 2, the first locked one, is the last page.
        assertEquals(2, pager(player).currentItem)
        // Page 2 shows the unlock label of the locked episode.
        settleUntil { driver.visibleTexts(player).any { it.startsWith("Buka dengan") } }
    }

    @Test
    fun shareButtonCopiesTheEpisodesShortLink() {
        val player = openFirstEpisode()
        // The menu's second icon: share.
        player.window.decorView.viewsOf(View::class.java)
            .first { it.isShown && it.id == media.idn.shortmovie.R.id.iv_setting_three }.performClick()
        driver.settle()

        // The share sheet; "copy link" puts the episode's short link, made by Lifestream, on the clipboard.
        val fragment = player.supportFragmentManager.fragments.single()
        // The share sheet is found by its "share_dialog" tag among the player fragment's children.
        val sheet = fragment.childFragmentManager.findFragmentByTag("share_dialog") as IDNShareBottomSheet
        // The first share option copies the link to the clipboard.
        sheet.requireView().findViewById<View>(media.idn.core.R.id.share_option1).performClick()
        val clipboard = player.getSystemService(ClipboardManager::class.java)
        // The short link is made through the backend, so the clip shows up only after a round
        // trip.
        settleUntil { clipboard.primaryClip != null }
        // The backend stores one link record for the episode's deep link; its slug forms the
        // expected short address.
        val link = backend!!.state.where("lifestream_links") {
            State.string(it, "deep_link") == "idnapp://series?title=cinta-di-ujung-senja&episode=1"
        }.single()
        // The expected text is the backend's base url, then "idn/", then the record's slug.
        assertEquals(backend!!.url() + "idn/" + State.string(link, "slug"), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun olderPagerShowsTheFreeEpisodeThenTheLockedOne() {
        // The home screen only hosts the fragment added below.
        val main = driver.launch() as MainActivity
        // Nothing opens the older pager: it gets the series the way its own arguments name it.
        @Suppress("DEPRECATION")
        val container = NorbeRiaContainerDetailFragment().apply {
            // The older fragment reads the slug and episode from these argument keys.
            arguments = bundleOf("param_slug" to "cinta-di-ujung-senja", "param_episode" to "1")
        }
        // commitNow attaches the fragment at once, so requireView works right away.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        // Lambdas, so each call searches the current view tree again rather than holding a stale
        // view.
        val pager = { container.requireView().viewsOf(ViewPager2::class.java).single() }
        val texts = { container.requireView().viewsOf(TextView::class.java).filter { it.isShown }.map { it.text.toString() } }

        // The free first episode plays on its page, under its title.
        settleUntil { container.requireView().viewsOf(ExoVideoPlayerView::class.java).any { it.isShown && it.player?.isPlaying == true } }
        // Takes the first shown player view, the one on the current page.
        val video = container.requireView().viewsOf(ExoVideoPlayerView::class.java).first { it.isShown }
        assertEquals("https://video.test/senja/1.m3u8", video.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Searches every TextView, shown or not, for the episode title "Pertemuan".
        assertTrue("Pertemuan" in container.requireView().viewsOf(TextView::class.java).map { it.text.toString() })

        // The first locked episode follows it and stays locked.
        assertEquals(2, pager().adapter!!.itemCount)
        // Turning to page 1 without animation shows the locked episode, whose "Episode 2" text
        // must become visible.
        pager().setCurrentItem(1, false)
        settleUntil { "Episode 2" in texts() }
    }

    /**
     * Depth-first, parents before children, starting with the receiver itself. For P with children
     * A and B, where B holds C, the order is P, A, B, C; callers' first() therefore prefers outer
     * views.
     */
    private fun <T : View> View.viewsOf(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) found += type.cast(v)!!
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }

    companion object {
        /**
         * Shared by every test in the class through the companion, so the backend's data changes
         * carry over from test to test.
         */
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once before any test of the class and kept for all of them.
            backend = pointAppAtBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The safe call skips stopping when no server was stored.
            backend?.stop()
        }
    }
}
