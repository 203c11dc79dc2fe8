/*
 * Checks navigation and gesture rules of the news detail screen under Robolectric against a local
 * backend, with the remote config as seeded. Each test launches a deep link through AppDriver,
 * waits with settle, which lays out whatever activity the driver currently shows at 1080 by 2200
 * and lists its visible text on timeout, and then acts through touch events, back dispatch or
 * clicks. Each test's fragments() flattens top-level fragments with their direct children because
 * preview cards live inside the container fragment. The not-found test adds an article to the
 * backend mid-test and removes it in finally.
 */
package media.idn.news

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import media.idn.news.presentation.NewsDetailActivity
import media.idn.news.presentation.detail.preview.NewsDetailPreviewFragment
import media.idn.news.presentation.detailv2.NewsDetailV2Fragment
import media.idn.news.presentation.detailv2.preview.container.NewsDetailPreviewContainerFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * Rules the news jobs rest on, with the remote config as the seed has it (no headline carousel,
 * no back suggestion): back from the full article returns to the swipe preview; a drag the system
 * cancels lets the preview pager go.
 */
@RunWith(RobolectricTestRunner::class)
class NewsRulesTest {

    private val driver = AppDriver()

    @After
    fun endRun() {
        stopKoin()
    }

    /**
     * reified T lets filterIsInstance run without a Class argument; the walk is the same
     * breadth-first level sequence, root included.
     */
    private inline fun <reified T : View> views(root: View): List<T> =
        generateSequence(listOf(root)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<T>().toList()

    private fun texts(view: View) = views<TextView>(view).filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString() }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until()) {
            // The timeout message adds the shown texts of the current screen, or null when no
            // activity is current.
            check(System.currentTimeMillis() < end) { "timed out: " + driver.current?.let { texts(it.window.decorView) } }
            driver.settle()
            driver.current?.window?.decorView?.let {
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
                it.layout(0, 0, 1080, 2200)
            }
        }
    }

    @Test
    fun backFromTheFullArticleReturnsToTheSwipePreview() {
        val activity = driver.launch("idnapp://news/article-14?uuid=art-14") as NewsDetailActivity
        // Unlike a child-only lookup, this keeps the parents too, so the container fragment itself
        // can be matched.
        fun fragments() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        settle { fragments().any { it is NewsDetailPreviewFragment && texts(it.requireView()).contains("Article number 14") } }
        val page = fragments().first { it is NewsDetailPreviewFragment && texts(it.requireView()).contains("Article number 14") }
        val list = views<RecyclerView>(page.requireView()).first()
        val now = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at one point with no move is a tap on the card.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200f, 300f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200f, 300f, 0))
        settle { fragments().any { it is NewsDetailV2Fragment && it.isResumed } }

        // Back goes through the dispatcher, so registered callbacks run as with a system back.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { fragments().none { it is NewsDetailV2Fragment } }
        assertTrue(fragments().any { it is NewsDetailPreviewContainerFragment && it.isResumed && it.view != null })
        // The V2 fragment is gone, the container is resumed with a view and the activity is not
        // finishing: back returned to the preview instead of closing.
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun aDragOnThePreviewThatTheSystemTakesOverLetsThePagerSwipeAgain() {
        val activity = driver.launch("idnapp://news/article-14?uuid=art-14") as NewsDetailActivity
        fun fragments() = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        settle { fragments().any { it is NewsDetailPreviewFragment && texts(it.requireView()).contains("Article number 14") } }
        // The cards are laid out at the screen's own size, which the pager scales them up to.
        val screen = activity.resources.displayMetrics
        // No settle follows, so the gesture below runs against this layout rather than settle's
        // fixed size.
        activity.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY))
            layout(0, 0, screen.widthPixels, screen.heightPixels)
        }
        val page = fragments().first { it is NewsDetailPreviewFragment && texts(it.requireView()).contains("Article number 14") }
        val container = fragments().filterIsInstance<NewsDetailPreviewContainerFragment>().first()
        val pager = views<ViewPager2>(container.requireView()).first()
        val list = views<RecyclerView>(page.requireView()).first()

        // A drag up the card holds the pager while it scales the card up.
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100f, 300f, 0))
        // Three moves, 20 ms apart, each 40 px higher at the same x: y goes 260, 220, 180, a 120
        // px drag up.
        for (step in 1..3) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20L, MotionEvent.ACTION_MOVE, 100f, 300f - step * 40f, 0))
        }
        // isUserInputEnabled false means the pager is held and will not swipe.
        assertTrue(!pager.isUserInputEnabled)

        // The system takes the gesture over (a cancel, not a release): the card goes back and the
        // pager swipes again.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_CANCEL, 100f, 180f, 0))
        val end = System.currentTimeMillis() + 15_000
        // Only driver.settle runs here, with no relayout; a timeout reports the pager's scaleX.
        while (!pager.isUserInputEnabled) {
            check(System.currentTimeMillis() < end) { "the pager stays held: scale ${pager.scaleX}" }
            driver.settle()
        }
    }

    @Test
    fun aLinkToAnArticleTheBackendLacksShowsNotFoundAndRetryLoadsItOnceItIsThere() {
        // The seeded backend has no art-99, so the container is expected to show "Artikel tidak
        // ditemukan".
        val activity = driver.launch("idnapp://news/article-99?uuid=art-99") as NewsDetailActivity
        fun container() = activity.supportFragmentManager.fragments.filterIsInstance<NewsDetailPreviewContainerFragment>().first()
        settle { activity.supportFragmentManager.fragments.any { it is NewsDetailPreviewContainerFragment && it.view != null && texts(it.requireView()).contains("Artikel tidak ditemukan") } }

        // The article comes in: retry asks again for the same link.
        val articles = backend!!.state.all("articles")
        // deepCopy leaves the seeded article-3 untouched; uuid, slug, key and title are then
        // overwritten to match the link.
        val added = articles.first { it.get("slug").asString == "article-3" }.deepCopy().apply {
            addProperty("uuid", "art-99"); addProperty("slug", "article-99"); addProperty("key", "k99")
            addProperty("title", "Article number 99")
        }
        articles.add(added)
        try {
            views<TextView>(container().requireView()).first { it.text.toString() == "Coba Lagi" }.performClick()
            // Passes once a preview card with the new title has a view.
            settle { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .any { it is NewsDetailPreviewFragment && it.view != null && texts(it.requireView()).contains("Article number 99") } }
            assertTrue(!texts(container().requireView()).contains("Artikel tidak ditemukan"))
        } finally {
            // Runs even when the steps above fail, so later tests sharing this backend do not see
            // article-99.
            articles.remove(added)
        }
    }

    companion object {
        /**
         * One backend per class, started before its first test and stopped after its last.
         */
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
