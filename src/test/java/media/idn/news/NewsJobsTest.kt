/*
 * Runs the app from links and from the home screen and checks the news screens. The checks walk
 * view trees, lay out decor views by hand at 1080 by 2200, and poll with settle until a condition
 * holds or 15 seconds pass. Helpers look into NewsDetailActivity's nested fragment managers:
 * previewPages for the swipe preview pages and readerPage for the full article on screen.
 * openReader chains the link, a tap on the preview and the reader, and most detail tests start
 * from it. The backend starts once for the class, and two remote-config flags are set over HTTP
 * before any test.
 */
package media.idn.news

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppDriver
import com.alnonia.alnonia.start.pointAppAtBackend
import java.net.HttpURLConnection
import java.net.URL
import media.idn.news.presentation.NewsDetailActivity
import media.idn.news.presentation.detail.preview.NewsDetailPreviewFragment
import media.idn.news.presentation.detailv2.NewsDetailV2Fragment
import media.idn.news.presentation.home.NewsHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import android.os.Bundle
import org.robolectric.annotation.GraphicsMode

/**
 * The news jobs from the app's start (the manifest's Application, its Koin modules, the launcher
 * taking links) on the backend stand-in: the News tab of the home screen, an article opened from
 * a news link (swipe preview, then the full article) with its related articles, images, editors,
 * share and back suggestion, the shared-link form and the bare news link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsJobsTest {

    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own driver.
     */
    private val driver = AppDriver()
    private val server get() = backend!!

    /** Each test is a new run of the app, whose Application starts Koin again. */
    @After
    fun endRun() {
        stopKoin()
    }

    /**
     * Collects non-blank text from visible views only. A view that is not VISIBLE is skipped
     * together with its whole subtree.
     */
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

    /**
     * Names every fragment with its children in brackets, such as "[NewsHomeFragment[]]", for the
     * timeout message.
     */
    private fun tree(fm: androidx.fragment.app.FragmentManager): String =
        fm.fragments.joinToString(",", "[", "]") { it.javaClass.simpleName + tree(it.childFragmentManager) }

    /**
     * 1080 by 2200 px stands for a phone screen. Rows and pages appear only once laid out.
     */
    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, 1080, 2200)
    }

    /**
     * The deadline is wall-clock time, 15 seconds from the call.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until()) {
            // When time runs out, the message lists each activity with its fragment tree, followed
            // by the current activity's visible texts.
            check(System.currentTimeMillis() < end) { "timed out: " + driver.activities.joinToString { a -> a.javaClass.simpleName + ((a as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.let { tree(it) } ?: "") } + driver.current?.let { driver.visibleTexts(it) } }
            // Each try lets the app's pending work run, then lays out the current screen again, so
            // a condition on laid-out views can become true.
            driver.settle()
            driver.current?.let { layOut(it.window.decorView) }
        }
    }

    /**
     * Preview pages are children of the activity's top-level fragments, not top-level themselves.
     */
    private fun previewPages(activity: NewsDetailActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<NewsDetailPreviewFragment>()

    /**
     * Of the reader pages in the pager, only the one on screen is resumed.
     */
    private fun readerPage(activity: NewsDetailActivity) = activity.supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<NewsDetailV2Fragment>()
        .firstOrNull { it.isResumed }

    /**
     * Breadth-first over the tree, root included, keeping views of type T.
     */
    private inline fun <reified T : View> views(root: View): List<T> =
        generateSequence(listOf(root)) { level ->
            level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<T>().toList()

    private fun recyclers(root: View) = views<RecyclerView>(root)

    /** The home screen's tab pager, turned to the News tab (home_tab lists Quiz, Berita, Live, Series). */
    private fun newsTab(main: MainActivity): NewsHomeFragment {
        // The first ViewPager2 found is the home screen's tab pager.
        val pager = views<ViewPager2>(main.window.decorView).first()
        // Page 1 is the News tab.
        pager.setCurrentItem(1, false)
        settle { main.supportFragmentManager.fragments.any { it is NewsHomeFragment && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<NewsHomeFragment>().first()
    }

    @Test
    fun newsTabListsTheNewestArticles() {
        val main = driver.launch() as MainActivity
        val tab = newsTab(main)
        val list = tab.requireView().findViewById<RecyclerView>(R.id.news_news_recycler_view)
        // More than 3 items means the articles have arrived, not just the leading rows.
        settle { (list.adapter?.itemCount ?: 0) > 3 }
        layOut(main.window.decorView)

        val shown = texts(list)
        // The two newest seed articles are in the visible rows.
        assertTrue(shown.toString(), shown.containsAll(listOf("Article number 14", "Article number 13")))
        // The section chips sit above the list.
        val chips = tab.requireView().findViewById<RecyclerView>(R.id.related_recycler_view)
        // The chips have a height, end at or above the list's top and include Trending.
        assertTrue(chips.height > 0 && chips.bottom <= list.top && texts(chips).contains("Trending"))
    }

    @Test
    fun newsTabHeadlinesOpenTheirArticleAndShare() {
        val main = driver.launch() as MainActivity
        val list = newsTab(main).requireView().findViewById<RecyclerView>(R.id.news_news_recycler_view)
        // The carousel leads the list: the seed's headlines in their order, before the latest articles.
        settle { views<media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPager>(list).any { it.getData() != null } }
        val carousel = views<media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPager>(list).single()
        assertEquals(listOf("Article number 14", "Pemilu 2024", "Article number 3"),
            carousel.getData()!!.map { (it as media.idn.news.presentation.home.view.NewsHomeHeadlineItemDataView).title })

        val card = views<media.idn.core.presentation.uicomponents.IDNCarouselHeadline>(carousel).first { it.title == "Article number 14" }
        // imageEnd is the card's share button; it opens the share sheet.
        card.binding.imageEnd.performClick()
        settle { main.supportFragmentManager.fragments.any { it is media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet } }

        // A tap on the card itself opens its article.
        card.binding.root.performClick()
        settle { driver.current is NewsDetailActivity }
        assertEquals("article-14", driver.current!!.intent.getStringExtra(NewsDetailActivity.EXTRA_SLUG))
    }

    @Test
    fun scrollingToTheEndOfTheNewsTabLoadsTheNextPageUntilTheListEnds() {
        val main = driver.launch() as MainActivity
        val list = newsTab(main).requireView().findViewById<RecyclerView>(R.id.news_news_recycler_view)
        fun slugs() = (list.adapter as media.idn.news.presentation.home.view.NewsHomeAdapter).currentList
            .filterIsInstance<media.idn.news.presentation.home.view.NewsHomeDataView>().map { it.slug }
        // Waits for the first page of articles.
        settle { slugs().isNotEmpty() }

        // The seed holds 14 articles: the first page shows 10, the second the other 4; then the
        // list has ended.
        assertEquals((14 downTo 5).map { "article-$it" }, slugs())
        settle {
            layOut(main.window.decorView)
            // Scrolls far past the end, so the list asks for the next page.
            list.scrollBy(0, 100_000)
            slugs().size == 14
        }
        // One more scroll after the last page must bring nothing further.
        list.scrollBy(0, 100_000)
        driver.settle()
        assertEquals((14 downTo 1).map { "article-$it" }, slugs())
    }

    @Test
    fun newsTabAdSlotsAskTheHomepageUnitThenTheAffinityUnitAndCloseWithoutAnAd() {
        val main = driver.launch() as MainActivity
        val list = newsTab(main).requireView().findViewById<RecyclerView>(R.id.news_news_recycler_view)
        val adapter = list.adapter as media.idn.news.presentation.home.view.NewsHomeAdapter
        // Waits until the ad rows have been inserted.
        settle { adapter.currentList.any { it is media.idn.news.presentation.home.view.NewsAdDataView } }

        // Three in-feed slots among the articles of a plain section, after the 1st, 4th and 8th
        // article (the headline carousel leads the list).
        val slots = adapter.currentList.withIndex().filter { it.value is media.idn.news.presentation.home.view.NewsAdDataView }
        // Index 0 is the carousel and 1 the first article, so the first slot is at 2. Articles 2
        // to 4 take 3 to 5, so the second slot is at 6. Articles 5 to 8 take 7 to 10, so the third
        // slot is at 11.
        assertEquals(listOf(2, 6, 11), slots.map { it.index })

        // The first slot's ad view asks for the homepage unit with the slot's position as
        // targeting ...
        var adView: com.google.android.gms.ads.admanager.AdManagerAdView? = null
        settle {
            // The ad view is the first child of the row at position 2, once that row is bound.
            adView = (list.findViewHolderForAdapterPosition(2)?.itemView as? ViewGroup)?.getChildAt(0)
                as? com.google.android.gms.ads.admanager.AdManagerAdView
            adView != null
        }
        val slot = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("/AD_MANAGER_NETWORK_CODE/HOMEPAGE_AD_UNIT", adView!!.adUnitId)
        // infeed1 marks the first in-feed slot.
        assertEquals(mapOf("pos" to "infeed1"), adView!!.lastRequest!!.customTargeting)

        // ... and, with no ad served (the ad stand-in never fills), tries the affinity unit once in
        // a new ad view, then the slot is closed.
        val added = mutableListOf<com.google.android.gms.ads.admanager.AdManagerAdView>()
        (slot as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // Records each view the slot adds. The cast fails the test if anything other than an
            // ad view is added.
            override fun onChildViewAdded(parent: View, child: View) { added += child as com.google.android.gms.ads.admanager.AdManagerAdView }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        // Lets the unfilled request fail and the slot react to it.
        driver.settle()
        // Exactly one new ad view was added, for the affinity unit.
        assertEquals(listOf("/AD_MANAGER_NETWORK_CODE/AFFINITY_AD_UNIT_300x250"), added.map { it.adUnitId })
        assertTrue(added.single().lastRequest != null)
        // The slot ends empty and collapsed to zero height.
        assertEquals(0, slot.childCount)
        assertEquals(0, slot.layoutParams.height)
    }

    /** Opens article-14 from its link and taps its preview; the reader shows the full article. */
    private fun openReader(): NewsDetailActivity {
        // The uuid query parameter is passed on as the EXTRA_UUID extra.
        val activity = driver.launch("idnapp://news/article-14?uuid=art-14") as NewsDetailActivity
        assertEquals("art-14", activity.intent.getStringExtra(NewsDetailActivity.EXTRA_UUID))
        // Waits for the preview page that shows article 14.
        settle { previewPages(activity).any { texts(it.requireView()).contains("Article number 14") } }
        layOut(activity.window.decorView)
        val page = previewPages(activity).first { texts(it.requireView()).contains("Article number 14") }

        // A tap on the preview opens the full article over it.
        val list = recyclers(page.requireView()).first()
        // A down and an up at the same point, 50 ms apart, make a tap on the preview's list.
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200f, 300f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200f, 300f, 0))
        settle {
            layOut(activity.window.decorView)
            // Text from the article body marks the reader as showing the full article.
            readerPage(activity)?.view?.let { texts(it).any { t -> t.contains("What changed") } } == true
        }
        return activity
    }

    @Test
    fun newsLinkOpensThePreviewThenTheFullArticle() {
        val activity = openReader()

        val reader = texts(readerPage(activity)!!.requireView())
        assertTrue(reader.toString(), reader.contains("Article number 14"))
        assertTrue(reader.toString(), reader.any { it.contains("It goes on sale next month.") })
    }

    @Test
    fun thePreviewShowsTheNextArticleBesideTheCurrentOneNotOverIt() {
        val activity = driver.launch("idnapp://news/article-14?uuid=art-14") as NewsDetailActivity
        fun item(page: NewsDetailPreviewFragment) = page.requireView().parent as View
        // Waits until more than one preview page is attached, so there is a next page to compare
        // against.
        settle { previewPages(activity).count { it.view?.parent != null } > 1 }
        layOut(activity.window.decorView)
        driver.settle()
        val pager = views<ViewPager2>(activity.window.decorView).first()
        // Each page's parent is its item in the pager; the items are sorted by their left edge.
        val pages = previewPages(activity).filter { it.view?.parent != null }.map(::item).sortedBy { it.left }
        // The current page is the first whose drawn left edge, left plus translationX, is not
        // negative.
        val current = pages.first { it.left + it.translationX >= 0 }
        val next = pages[pages.indexOf(current) + 1]

        // The current page is inset from the left edge.
        assertTrue(current.left + current.translationX > 0)
        // The next page starts at or after the current one's drawn right edge, so they don't
        // overlap.
        assertTrue(current.right + current.translationX <= next.left + next.translationX)
        // The next page peeks in within the pager's width.
        assertTrue(next.left + next.translationX < pager.width)
    }

    @Test
    fun theEndOfTheArticleListsRelatedArticles() {
        val activity = openReader()
        val page = readerPage(activity)!!
        // Article 12 is not shown before the end of the article is reached.
        assertTrue(!texts(page.requireView()).contains("Article number 12"))

        // Reaching the footer asks for the articles related to this one.
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler)
        settle {
            // Scrolls to the last row, the footer, on each try.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            layOut(activity.window.decorView)
            texts(page.requireView()).contains("Article number 12")
        }

        // A related article opens its preview over the reader, filling it on a background of its own.
        var preview: View? = null
        // The callback catches the preview's view when it is created under the tag
        // "DETAIL_PREVIEW_CONTAINER". false limits it to this manager's own fragments.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                if (f.tag == "DETAIL_PREVIEW_CONTAINER") preview = v
            }
        }, false)
        val related = views<TextView>(page.requireView()).first { it.text.toString() == "Article number 12" }
        // Clicks the nearest clickable ancestor of the title, the title itself included.
        generateSequence<View>(related) { it.parent as? View }.first { it.isClickable }.performClick()
        settle { preview != null }
        // Alpha 255 is a fully opaque color background.
        assertEquals(255, (preview!!.background as ColorDrawable).alpha)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, preview!!.layoutParams.height)
    }

    /** Scrolls the page's list until a row holding [id] is laid out, and returns that row. */
    private fun rowWith(activity: NewsDetailActivity, list: RecyclerView, id: Int): View {
        // Set inside the wait's loop and read after it.
        var row: View? = null
        settle {
            // Each try scrolls to every position in turn until one row holds the id.
            for (position in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(position)
                layOut(activity.window.decorView)
                // Only a bound row at that position counts, and only if it contains the id.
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

        // A tap on the image opens it full screen as a child fragment of the reader.
        rowWith(activity, list, R.id.news_detail_image).findViewById<View>(R.id.news_detail_image).performClick()
        settle { page.childFragmentManager.findFragmentByTag("news_detail_preview_image") != null }
        assertTrue(page.childFragmentManager.findFragmentByTag("news_detail_preview_image")!!.isAdded)

        // The click goes to the row holding the editor image, not to the image view inside it.
        rowWith(activity, list, R.id.top_left_editor_image).performClick()
        settle { activity.supportFragmentManager.findFragmentByTag("editorial_bottom_sheet")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("editorial_bottom_sheet")!!
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).containsAll(listOf("Budi Santoso", "Citra")))
    }

    @Test
    fun anArticleImageShownFullScreenClosesWhenTheScreenTurns() {
        val activity = openReader()
        val page = readerPage(activity)!!
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler)
        rowWith(activity, list, R.id.news_detail_image).findViewById<View>(R.id.news_detail_image).performClick()
        settle { page.childFragmentManager.findFragmentByTag("news_detail_preview_image")?.view != null }

        // recreate stands for the screen turning and returns the new activity.
        val turned = driver.recreate(activity) as NewsDetailActivity
        driver.settle()
        assertTrue(driver.current === turned)
        // Gathers fragments at every depth of the fragment managers.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        assertTrue(all(turned.supportFragmentManager).none { it.tag == "news_detail_preview_image" })
    }

    @Test
    fun shareOpensTheShareSheetForTheArticle() {
        val activity = openReader()
        val page = readerPage(activity)!!

        page.requireView().findViewById<View>(R.id.ivShareAction).performClick()
        settle { page.childFragmentManager.findFragmentByTag("share_dialog")?.view != null }
    }

    @Test
    fun aDoubleTapOnShareOpensOneShareSheet() {
        val activity = openReader()
        val page = readerPage(activity)!!

        // Two clicks in a row, before anything settles.
        page.requireView().findViewById<View>(R.id.ivShareAction).run { performClick(); performClick() }
        settle { page.childFragmentManager.findFragmentByTag("share_dialog")?.view != null }
        // Only one share sheet is added.
        assertEquals(1, page.childFragmentManager.fragments.count { it.tag == "share_dialog" })
    }

    @Test
    fun leavingTheReaderSuggestsUnreadArticlesWhenTheConfigIsOn() {
        val activity = openReader()
        val container = activity.supportFragmentManager.findFragmentByTag("DETAIL_CONTAINER_V2")!!

        // Back from the reader shows the suggestion dialog instead of leaving.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { container.childFragmentManager.findFragmentByTag("news_back_suggestion")?.view != null }
        val dialog = container.childFragmentManager.findFragmentByTag("news_back_suggestion")!!
        val list = recyclers(dialog.requireView()).first()
        // measure(0, 0) uses UNSPECIFIED specs; the 4000 px tall layout then creates the rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // The pages not read yet, in pager order; picking one turns the reader to it.
        assertEquals(listOf("Article number 13", "Article number 12"), texts(list).take(2))
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { texts(it).contains("Article number 12") }.performClick()
        // The reader turns to article 12.
        settle {
            layOut(activity.window.decorView)
            readerPage(activity)?.view?.let { texts(it).contains("Article number 12") } == true
        }
    }

    @Test
    fun sharedLinkNamesTheArticleByKeyAndPublisher() {
        // key and p become the slug and publisher extras.
        val activity = driver.launch("idnapp://news?key=k3&p=portal-berita") as NewsDetailActivity
        assertEquals("k3", activity.intent.getStringExtra(NewsDetailActivity.EXTRA_SLUG))
        assertEquals("portal-berita", activity.intent.getStringExtra(NewsDetailActivity.EXTRA_PUBLISHER))
        // Key k3 with this publisher loads "Article number 3".
        settle { previewPages(activity).any { texts(it.requireView()).contains("Article number 3") } }
    }

    @Test
    fun bareNewsLinkOpensTheNewsTabOfHome() {
        val main = driver.launch("idnapp://berita") as MainActivity

        // The bare link opens the home screen with the News tab resumed.
        settle { main.supportFragmentManager.fragments.any { it is NewsHomeFragment && it.isResumed } }
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = pointAppAtBackend()
            // The headline carousel and the back suggestion are on for these runs (the app reads
            // remote config at its start).
            for (key in listOf("article_home_headline", "article_back_step_suggestion")) {
                // Each flag is set by a PUT to the backend's remote-config path for its key,
                // before any app run reads it.
                val put = URL(backend!!.url() + "remote-config/$key").openConnection() as HttpURLConnection
                put.requestMethod = "PUT"
                put.doOutput = true
                // use closes the stream, which sends the body.
                put.outputStream.use { it.write("""{"a": {"prod": {"e": 1}}}""".toByteArray()) }
                // Anything but 200 throws IllegalStateException and fails class setup.
                check(put.responseCode == 200)
            }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The backend is still null if startBackend threw before assigning it, and the safe
            // call then skips stop.
            backend?.stop()
        }
    }
}
