/*
 * Drives the news reader under Robolectric from a deep link, against a local backend whose remote
 * config gets a quest entry before any test runs. Each test opens the link through the shared
 * AppDriver, then polls with settle until a condition on the view tree holds, laying the window
 * out at 1080 by 2200 between passes so RecyclerViews bind their rows. views walks the hierarchy
 * level by level and texts keeps only shown, non-blank TextViews, so every lookup reads the latest
 * layout. Koin is stopped after each test so the next launch starts clean.
 */
package media.idn.news

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import com.google.gson.JsonObject
import media.idn.inappbrowser.presentation.InAppBrowserActivity
import media.idn.news.presentation.NewsDetailActivity
import media.idn.news.presentation.detail.preview.NewsDetailPreviewFragment
import media.idn.news.presentation.detailv2.NewsDetailV2Fragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * From a news link at the app's start: the preview card's lazy pieces (the shared container view
 * model and the content adapter numbered by the card's place), the related article's share to
 * another app through the share sheet's result handler, and the quest widget of the reading mission.
 */
@RunWith(RobolectricTestRunner::class)
class NewsReaderListenersTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver.
     */
    private val driver = AppDriver()

    @After
    fun endRun() {
        // Clears the global Koin context so the next test does not begin with this test's
        // definitions.
        stopKoin()
    }

    /**
     * Breadth-first: generateSequence starts with the root's level, then each next level is the
     * children of every ViewGroup in the previous one, and takeIf turns an empty level into null,
     * which ends the sequence. Example: a root holding A and group B with C, D, E yields [root],
     * [A, B], [C, D, E]. The root itself is included when it matches the type.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        generateSequence(listOf(root)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance(type).toList()

    /**
     * isShown needs the view and every ancestor visible and attached, and blank texts are dropped
     * so empty placeholders never count.
     */
    private fun texts(view: View) = views(view, TextView::class.java)
        .filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }

    /**
     * The predicate runs before any settle, so this returns at once when it already holds;
     * otherwise it polls for up to 15 seconds of wall time and then check throws
     * IllegalStateException.
     */
    private fun settle(activity: NewsDetailActivity, until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            driver.settle()
            activity.window.decorView.apply {
                // An exact measure and layout forces a layout pass, which is what lets
                // RecyclerViews attach rows before the next check.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 2200)
            }
        }
    }

    /**
     * Preview fragments sit one level down in the top-level fragments' child managers, and other
     * cards may also be present, so the card is picked by its shown title; this returns null until
     * that card's view exists.
     */
    private fun previewCard(activity: NewsDetailActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<NewsDetailPreviewFragment>()
        .firstOrNull { it.view?.let { v -> texts(v).contains("Article number 14") } == true }

    private fun openLink(): NewsDetailActivity {
        // The cast throws ClassCastException if the link opens any other screen.
        val activity = driver.launch("idnapp://news/article-14?uuid=art-14") as NewsDetailActivity
        settle(activity) { previewCard(activity) != null }
        return activity
    }

    @Test
    fun thePreviewCardNamesItsPlaceInTheTitle() {
        val card = previewCard(openLink())!!.requireView()

        val descriptions = views(card, View::class.java).mapNotNull { it.contentDescription?.toString() }
        assertTrue(descriptions.toString(), descriptions.contains("Judul pratinjau artikel 1"))
    }

    /** Taps the preview card, which opens the full article. */
    private fun openArticle(activity: NewsDetailActivity) {
        // The first RecyclerView found breadth-first is the card's outermost list. A down and an
        // up at the same point 50 ms apart with no move is a tap, not a drag.
        val list = views(previewCard(activity)!!.requireView(), RecyclerView::class.java).first()
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200f, 300f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200f, 300f, 0))
    }

    @Test
    fun aRelatedArticleIsSharedToAnotherApp() {
        val activity = openLink()
        openArticle(activity)
        // Only a resumed V2 fragment counts, so one still starting or being torn down is ignored.
        fun reader() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<NewsDetailV2Fragment>().firstOrNull { it.isResumed }?.view
        settle(activity) { reader()?.let { texts(it).contains("Article number 14") } == true }

        // The related section at the article's end; its first article's share icon.
        val content = reader()!!.findViewById<RecyclerView>(R.id.recycler)
        settle(activity) {
            // Scrolls to the last item on each pass because itemCount can grow as sections load;
            // settle lays out in between.
            content.scrollToPosition(content.adapter!!.itemCount - 1)
            texts(reader()!!).contains("Article number 12")
        }
        // findViewById also matches the view itself and any ancestor, so outer containers hold the
        // icon and the title too. Requiring a direct RecyclerView child with no nested
        // RecyclerView narrows the match to the single related-article row.
        val row = views(reader()!!, View::class.java).first { it.findViewById<View>(R.id.image_read_more) != null && texts(it).contains("Article number 12") &&
            it.parent is RecyclerView && views(it, RecyclerView::class.java).isEmpty() }
        row.findViewById<View>(R.id.image_read_more).performClick()
        // Waits until the dialog tagged "share_dialog" has created its view.
        settle(activity) { activity.supportFragmentManager.findFragmentByTag("share_dialog")?.view != null }

        // "Others" hands the text to the system's chooser.
        val sheet = activity.supportFragmentManager.findFragmentByTag("share_dialog")!!.requireView()
        // The generated binding is bound to the existing sheet view to reach the option.
        media.idn.core.databinding.BottomsheetShareBinding.bind(sheet).shareOption6.performClick()
        // The app's driver would take started screens of other apps away: the looper runs here.
        var started: Intent? = null
        val end = System.currentTimeMillis() + 15_000
        // Polls by hand: idle the main looper, then take the next started intent; if there is
        // none, sleep 25 ms and yield null. After 15 seconds started stays null and the !! below
        // throws.
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            started = shadowOf(activity.application).nextStartedActivity ?: Thread.sleep(25).let { null }
        }
        // A chooser intent carries the actual send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        @Suppress("DEPRECATION")
        val sent = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!, sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Article number 12"))
    }

    @Test
    fun aSignedInReaderSeesTheReadingMissionWhoseWidgetOpensTheQuestPage() {
        // The expected URL below carries this link's token value as access_token, not its
        // access_token value.
        driver.launch("idnapp://login?token=token-user-1&access_token=access-user-1")
        val activity = openLink()
        openArticle(activity)
        // Rina has read two of the mission's three articles.
        fun widget() = views(activity.window.decorView, View::class.java).firstOrNull { it.contentDescription == "Lihat misi" && it.isShown }
        // Holds only when the widget's shown texts are exactly the single entry "2/3".
        settle(activity) { widget()?.let { texts(it) } == listOf("2/3") }

        widget()!!.performClick()
        driver.settle()
        val browser = driver.current as InAppBrowserActivity
        // The shadow WebView records the last URL passed to loadUrl.
        val page = shadowOf(browser.findViewById<WebView>(media.idn.inappbrowser.R.id.webView)).lastLoadedUrl
        assertEquals("https://quest.test/misi?src=news&access_token=token-user-1", page)
    }

    companion object {
        /**
         * Held in the companion so one backend serves every test in the class.
         */
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = pointAppAtBackend()
            // The quest config names the news-reading mission of its quest and the quest page.
            val quest = """{"slug":"weekly-reader","url":"https://quest.test/misi?src=news","active_mission":{"news_detail":{"slug":"read-3-articles"}}}"""
            backend!!.state.all("remote_config").add(JsonObject().apply {
                addProperty("key", "quest")
                // The same quest JSON sits under both "beta" and "prod" inside "a".
                addProperty("value", """{"a":{"beta":$quest,"prod":$quest}}""")
            })
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The ?. skips stop when startBackend failed before assigning.
            backend?.stop()
        }
    }
}
