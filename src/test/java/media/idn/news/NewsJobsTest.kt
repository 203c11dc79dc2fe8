package media.idn.news

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.news.presentation.NewsDetailActivity
import media.idn.news.presentation.detail.preview.NewsDetailPreviewFragment
import media.idn.news.presentation.detailv2.NewsDetailV2Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The news jobs as a user reaches them: the News tab of the home screen, an article opened from a
 * news link (swipe preview, then the full article), the shared-link form and the bare news link.
 * The app's start (IDNApp, KoinInitializer) is not in the build yet: the tab comes from the home
 * screen's pager, links go through the app's link routing with the news routing registered by
 * the news module.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsJobsTest {

    @get:Rule
    val news = NewsKoinRule()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts(view: View): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return found
    }

    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, 1080, 2200)
    }

    /** Follows [link] the way the app does and opens the reader it starts. */
    private fun follow(link: String): Pair<Intent, NewsDetailActivity> {
        assertTrue(IDNSchemeDeeplink.routeDeeplink(app, Uri.parse(link)))
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        return intent to activity
    }

    private fun previewPages(activity: NewsDetailActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<NewsDetailPreviewFragment>()

    private fun readerPage(activity: NewsDetailActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<NewsDetailV2Fragment>()
        .firstOrNull { it.isResumed }

    /** The News page of the home screen, made by the home pager as the home screen makes it. */
    private fun newsTab(host: AppCompatActivity) =
        media.idn.home.presentation.container.HomeContainerPagerAdapter(host, null).let { pager ->
            pager.createFragment(pager.menuToPosition.getValue(media.idn.navigation.HomeMenu.NEWS))
        }

    @Test
    fun newsTabListsTheNewestArticles() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.Theme_IDN)
        val fragment = newsTab(host)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.news_news_recycler_view)
        news.settle { (list.adapter?.itemCount ?: 0) > 3 }
        layOut(host.window.decorView)

        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("Article number 14"))
        assertTrue(shown.toString(), shown.contains("Article number 13"))
    }

    /** Opens article-14 from its link and taps its preview; the reader shows the full article. */
    private fun openReader(): NewsDetailActivity {
        val (intent, activity) = follow("idnapp://news/article-14?uuid=art-14")
        assertEquals("art-14", intent.getStringExtra(NewsDetailActivity.EXTRA_UUID))
        news.settle { previewPages(activity).any { texts(it.requireView()).contains("Article number 14") } }
        layOut(activity.window.decorView)
        val page = previewPages(activity).first { texts(it.requireView()).contains("Article number 14") }

        // A tap on the preview opens the full article over it.
        val list = recyclers(page.requireView()).first()
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200f, 300f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200f, 300f, 0))
        news.settle {
            layOut(activity.window.decorView)
            readerPage(activity)?.view?.let { texts(it).any { t -> t.contains("What changed") } } == true
        }
        return activity
    }

    private fun recyclers(root: View): List<RecyclerView> =
        generateSequence(listOf(root)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<RecyclerView>().toList()

    @Test
    fun scrollingToTheEndOfTheNewsTabLoadsTheNextPageUntilTheListEnds() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(R.style.Theme_IDN)
        val fragment = newsTab(host)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.news_news_recycler_view)
        news.settle { (list.adapter?.itemCount ?: 0) > 3 }
        layOut(host.window.decorView)

        // The seed holds 14 articles: the first page shows 10, the second the other 4; then the
        // list has ended.
        fun slugs() = (list.adapter as media.idn.news.presentation.home.view.NewsHomeAdapter).currentList
            .filterIsInstance<media.idn.news.presentation.home.view.NewsHomeDataView>().map { it.slug }
        assertEquals((14 downTo 5).map { "article-$it" }, slugs())
        news.settle {
            list.scrollBy(0, 100_000)
            layOut(host.window.decorView)
            slugs().size == 14
        }
        list.scrollBy(0, 100_000)
        news.settle()
        assertEquals((14 downTo 1).map { "article-$it" }, slugs())
    }

    @Test
    fun newsLinkOpensThePreviewThenTheFullArticle() {
        val activity = openReader()

        val reader = texts(readerPage(activity)!!.requireView())
        assertTrue(reader.toString(), reader.contains("Article number 14"))
        assertTrue(reader.toString(), reader.any { it.contains("It goes on sale next month.") })
    }

    @Test
    fun theEndOfTheArticleListsRelatedArticles() {
        val activity = openReader()
        val page = readerPage(activity)!!
        assertTrue(!texts(page.requireView()).contains("Article number 12"))

        // Reaching the footer asks for the articles related to this one.
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler)
        news.settle {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            layOut(activity.window.decorView)
            texts(page.requireView()).contains("Article number 12")
        }
        assertTrue(texts(page.requireView()).toString(), texts(page.requireView()).contains("Article number 12"))
    }

    /** Scrolls the page's list until a row holding [id] is laid out, and returns that row. */
    private fun rowWith(activity: NewsDetailActivity, list: RecyclerView, id: Int): View {
        var row: View? = null
        news.settle {
            for (position in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(position)
                layOut(activity.window.decorView)
                row = list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.findViewById<View>(id) != null }
                if (row != null) break
            }
            row != null
        }
        return row!!
    }

    @Test
    fun anArticleImageOpensFullScreenAndTheEditorsOpenTheirSheet() {
        val activity = openReader()
        val page = readerPage(activity)!!
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler)

        rowWith(activity, list, R.id.news_detail_image).findViewById<View>(R.id.news_detail_image).performClick()
        news.settle { page.childFragmentManager.findFragmentByTag("news_detail_preview_image") != null }
        assertTrue(page.childFragmentManager.findFragmentByTag("news_detail_preview_image")!!.isAdded)

        rowWith(activity, list, R.id.top_left_editor_image).performClick()
        news.settle { activity.supportFragmentManager.findFragmentByTag("editorial_bottom_sheet")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("editorial_bottom_sheet")!!
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).containsAll(listOf("Budi Santoso", "Citra")))
    }

    @Test
    fun shareOpensTheShareSheetForTheArticle() {
        val activity = openReader()
        val page = readerPage(activity)!!

        page.requireView().findViewById<View>(R.id.ivShareAction).performClick()
        news.settle { page.childFragmentManager.findFragmentByTag("share_dialog")?.view != null }

        val sheet = page.childFragmentManager.findFragmentByTag("share_dialog")!!
        assertTrue(sheet.isAdded)
    }

    @Test
    fun leavingTheReaderSuggestsUnreadArticlesWhenTheConfigIsOn() {
        news.remoteConfig["article_back_step_suggestion"] = """{"a": {"prod": {"e": 1}}}"""
        val activity = openReader()
        val container = activity.supportFragmentManager.findFragmentByTag("DETAIL_CONTAINER_V2")!!

        activity.onBackPressedDispatcher.onBackPressed()
        news.settle { container.childFragmentManager.findFragmentByTag("news_back_suggestion")?.view != null }
        val dialog = container.childFragmentManager.findFragmentByTag("news_back_suggestion")!!
        val list = recyclers(dialog.requireView()).first()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // The pages not read yet, in pager order; picking one turns the reader to it.
        assertTrue(texts(list).toString(), texts(list).take(2) == listOf("Article number 13", "Article number 12"))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        news.settle {
            layOut(activity.window.decorView)
            readerPage(activity)?.view?.let { texts(it).contains("Article number 12") } == true
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DETAIL_CONTAINER_V2")!!.isResumed)
    }

    @Test
    fun sharedLinkNamesTheArticleByKeyAndPublisher() {
        val (intent, activity) = follow("idnapp://news?key=k3&p=idn-times")
        assertEquals("k3", intent.getStringExtra(NewsDetailActivity.EXTRA_SLUG))
        assertEquals("idn-times", intent.getStringExtra(NewsDetailActivity.EXTRA_PUBLISHER))
        news.settle { previewPages(activity).any { texts(it.requireView()).contains("Article number 3") } }
    }

    @Test
    fun bareNewsLinkOpensTheNewsTabOfHome() {
        IDNSchemeDeeplink.routeDeeplink(app, Uri.parse("idnapp://berita"))
        assertEquals(listOf("selectHomeMenu NEWS", "openMain ${app}"), news.mainCalls)
    }
}
