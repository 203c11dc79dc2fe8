/*
 * Drives whole user journeys through the real app with AppDriver: links launch screens,
 * settleUntil waits until the expected text is visible, and views are found by walking the view
 * tree. One backend server is started for the whole class, and tests edit its collections in place
 * before launching, so each test shapes its data directly on the server. Koin is stopped after
 * each test because every launch starts the app's Application again. The helpers allFragments and
 * findAll flatten the fragment and view hierarchies, so assertions can reach nested screens,
 * sheets and lists.
 */
package media.idn.live

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import media.idn.live.navigation.LiveScreen
import media.idn.live.presentation.LiveActivity
import media.idn.live.presentation.creatorMenu.LiveCreatorFragment
import media.idn.live.presentation.creatorMenu.filter.LiveCreatorFilterBottomSheet
import media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryFragment
import android.widget.TextView
import com.google.android.material.chip.Chip
import org.junit.Assert.assertFalse
import media.idn.live.presentation.topGifter.AudienceTopGifterBottomSheet
import media.idn.live.presentation.topGifter.AudienceTopGifterListener
import media.idn.core.presentation.widget.IDNButton
import org.junit.Assert.assertEquals
import media.idn.profile.presentation.ProfileActivity
import media.idn.profile.presentation.profile.mypage.MyProfileFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.BackendServer

/**
 * Gifts, top gifters, love letters and the creator menu from the app's start (the manifest's
 * Application, its Koin modules, the launcher taking links) on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveGiftJourneysTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own driver and its own
     * list of activities.
     */
    private val driver = AppDriver()
    /**
     * Non-null view of the class's server; it throws NullPointerException if read before
     * startBackend has assigned it.
     */
    private val server get() = backend!!

    @After
    fun endRun() {
        stopKoin()
    }

    /**
     * Passes the condition on to the driver, which runs the app until the condition returns true.
     */
    private fun settleUntil(done: () -> Boolean) = driver.settleUntil(done = done)

    @Test
    fun streamerProfileShowsTheAllTimeTopGifters() {
        // The profile is named by its uuid. The last ProfileActivity is used because the driver's
        // list can hold more than one.
        driver.launch("idnapp://profile?uuid=user-live-2")
        val profile = driver.activities.filterIsInstance<ProfileActivity>().last()
        // The pager gets its pages once the profile has loaded (a tab chosen before that is reset).
        settleUntil { profile.window.decorView.findAll(ViewPager2::class.java).any { it.adapter != null } }
        // The public profile's second tab: the streamer's top gifters of all time.
        profile.window.decorView.findAll(ViewPager2::class.java).first { it.adapter != null }.setCurrentItem(1, false)
        // The test passes once the rank line of the top gifter is visible; no further assertion is
        // needed.
        settleUntil { "#1 Sari" in driver.visibleTexts(profile) }
    }

    @Test
    fun creatorMenuFromTheProfileShowsTodaysInsightAndHistory() {
        // Dimas went live today for an hour (from midnight, in the day's first hour); Sari's gift
        // in that room is in the seed.
        val now = System.currentTimeMillis() / 1000
        // The start of today in local time, in epoch seconds. Milliseconds are not reset, but
        // dividing by 1000 drops them.
        val midnight = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0)
        }.timeInMillis / 1000
        // Clamped to midnight so the live always falls on today: at 00:20 it starts at 00:00 and
        // lasts 1200 s; at any later hour it starts exactly an hour ago.
        val liveAt = maxOf(now - 3600, midnight)
        // The seconds the insight is expected to show; for example, 3600 is formatted below as
        // 1:00:00 and 1200 as 0:20:00.
        val duration = now - liveAt
        // The JSON object that find returns is edited in place, and the server answers from it, so
        // these properties change what the app receives for this room.
        server.state.find("live_rooms", "slug", "nyanyi-bareng-dimas").apply {
            addProperty("status", "ended")
            addProperty("live_at", liveAt)
            addProperty("end_at", now)
            // The statistic is replaced with a fixed figure; the insight value asserted below is
            // computed from live_at and end_at, not from this figure.
            add("statistic", com.google.gson.JsonObject().apply { addProperty("live_duration", 3540) })
        }
        // And three days ago.
        server.state.all("live_rooms").add(server.state.find("live_rooms", "slug", "nyanyi-bareng-dimas")!!.deepCopy().apply {
            addProperty("slug", "akustik-lawas-dimas")
            addProperty("title", "Akustik lawas")
            // Three days before now and 1800 s long: outside today's period, inside the last 7
            // days.
            addProperty("live_at", now - 3 * 86400)
            addProperty("end_at", now - 3 * 86400 + 1800)
        })
        // Signs in through the login link with both tokens before the own profile is opened.
        driver.launch("idnapp://login?token=token-user-live-2&access_token=access-token-user-live-2")
        driver.launch("idnapp://profile/me")
        // The last FragmentActivity hosts the profile; its fragment tree is flattened so
        // MyProfileFragment is found wherever it is nested.
        val profile = driver.activities.filterIsInstance<FragmentActivity>().last().allFragments()
            .filterIsInstance<MyProfileFragment>().first()
        // The profile's creator menu button.
        profile.binding!!.creatorMenuButton.performClick()
        // The click starts the creator LiveActivity asynchronously; the screen is identified by
        // the serializable live_screen extra.
        settleUntil { driver.activities.any { it is LiveActivity && it.intent.getSerializableExtra("live_screen") == LiveScreen.LIVE_CREATOR } }
        val creator = driver.activities.filterIsInstance<LiveActivity>().last()
        assertTrue(creator.allFragments().any { it is LiveCreatorFragment })
        settleUntil { "#1 Sari" in driver.visibleTexts(creator) }
        val texts = driver.visibleTexts(creator)
        // The visible texts are the failure message, so a failure prints everything on screen. The
        // duration is formatted as %d:%02d:%02d; for example, 3599 s gives 0:59:59.
        assertTrue(texts.toString(), texts.containsAll(listOf("Insight", "%d:%02d:%02d".format(duration / 3600, duration % 3600 / 60, duration % 60))))

        // The history tab lists today's live; a tap opens its summary.
        creator.window.decorView.findAll(ViewPager2::class.java).first().setCurrentItem(1, false)
        // Today's room appears in the history; the three-day-old room must not, which shows the
        // default period is today only.
        settleUntil { "Nyanyi bareng Dimas" in driver.visibleTexts(creator) }
        assertFalse("Akustik lawas" in driver.visibleTexts(creator))

        // Its period filter: the last 7 days.
        val history = creator.allFragments().filterIsInstance<LiveCreatorHistoryFragment>().single()
        // Clicks the text showing the default period label, which opens the filter sheet.
        history.requireView().findAll(TextView::class.java).first { it.text.toString() == "Hari ini" }.performClick()
        // The sheet is a child of the history fragment; waiting for its view ensures the chips and
        // button exist before they are searched.
        settleUntil { history.childFragmentManager.findFragmentByTag(LiveCreatorFilterBottomSheet.TAG)?.view != null }
        val filter = history.childFragmentManager.findFragmentByTag(LiveCreatorFilterBottomSheet.TAG)!!.requireView()
        filter.findAll(Chip::class.java).first { it.text.toString() == "7 hari" }.performClick()
        // single() requires exactly one IDNButton in the sheet and fails if there are more.
        filter.findAll(IDNButton::class.java).single().performClick()
        settleUntil { "Akustik lawas" in driver.visibleTexts(creator) }
        // After confirming, the chosen period label shows on the history screen.
        assertTrue("7 hari" in driver.visibleTexts(creator))
        // The first shown list backed by the history adapter; its first row is clicked to open
        // that live's summary.
        creator.window.decorView.findAll(androidx.recyclerview.widget.RecyclerView::class.java)
            .first { it.isShown && it.adapter is media.idn.live.presentation.creatorMenu.history.LiveCreatorHistoryAdapter }
            .getChildAt(0).performClick()
        // The summary opens as a new LiveActivity whose live_screen extra is SUMMARY.
        settleUntil { driver.activities.any { it is LiveActivity && it.intent.getSerializableExtra("live_screen") == LiveScreen.SUMMARY } }
    }

    @Test
    fun roomTopGifterSheetRanksTheGiftersAndOffersTheGiftSheet() {
        driver.launch("idnapp://login?token=token-user-1&access_token=access-token-user-1")
        // The room screen opens this sheet for its room; here it is opened the same way
        // over the app's main screen.
        val host = driver.launch() as FragmentActivity
        // Set only by the CTA listener, so it stays null unless the button reaches the listener.
        var cta: String? = null
        // The room and the listener are set before show(), so the sheet has both when it starts.
        AudienceTopGifterBottomSheet().apply {
            roomSlug = "nyanyi-bareng-dimas"
            ctaListener = AudienceTopGifterListener.CtaListener { cta = it }
        }.show(host.supportFragmentManager, "top_gifter")
        settleUntil { "#1 Sari" in driver.visibleTexts(host) }
        // Rina has sent nothing in this room: no rank yet, and a way to get one.
        val sheet = host.supportFragmentManager.findFragmentByTag("top_gifter") as AudienceTopGifterBottomSheet
        // Of the sheet's buttons, exactly one may be shown; hidden ones are ignored.
        val button = sheet.requireView().findAll(IDNButton::class.java).single { it.isShown }
        assertEquals("Send a gift to enter the ranking", button.text.toString())
        button.performClick()
        // Lets the click's work run before the captured value is read.
        driver.settle()
        // The listener receives the room slug.
        assertEquals("nyanyi-bareng-dimas", cta)
    }

    /**
     * Depth-first, with each parent before its children, over the support fragment manager and
     * every child fragment manager below it.
     */
    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
        return supportFragmentManager.fragments.flatMap(::walk)
    }

    /**
     * Collects this view and every descendant that is an instance of type, including subclasses,
     * in pre-order.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) found += type.cast(v)!!
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(this)
        return found
    }

    companion object {
        /**
         * Shared by every test in the class: it is assigned once before any test and stopped after
         * all of them.
         */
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
}
