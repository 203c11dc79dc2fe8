/*
 * Checks the News tab's highlight chips and tag section, using an AppRunRule per test and a
 * class-level BackendRule. Expected article orders come from the backend's own article rows
 * through articles(). The tests therefore follow whatever the seed holds, not fixed slugs. Views
 * are measured and laid out by hand before their children are read, because RecyclerView creates
 * rows only during layout. The tag section is switched on by a remote-config row added before any
 * test starts.
 */
package media.idn.news

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.alnonia.presentation.main.MainActivity
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.news.presentation.home.NewsHomeFragment
import media.idn.news.presentation.home.view.NewsHomeAdapter
import media.idn.news.presentation.home.view.NewsHomeDataView
import media.idn.news.presentation.home.view.NewsHomeTagSectionDataView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.State

/** The News tab's highlight chips and tag section, from the app's start on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsHomeSectionsTest {

    /**
     * A fresh run of the app for each test, on the class rule's backend.
     */
    @get:Rule
    val rule = AppRunRule(backend)

    /**
     * Gives the view exactly width by height at the origin, so its children are created and
     * placed.
     */
    private fun View.layOut(width: Int, height: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    /**
     * Depth-first over every descendant, hidden or blank text views included.
     */
    private fun View.texts(): List<String> = when (this) {
        is android.widget.TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The articles of [tag] (all when null), most recent or most read first. */
    private fun articles(order: String, tag: String?) =
        rule.server.state.where("articles") { tag == null || State.hasSlug(it, "tags", tag) }
            .sortedByDescending { it.get(order).asLong }.map { State.string(it, "slug") }

    /** Turns [main]'s home to the News tab; the tab's view. */
    private fun newsTab(main: MainActivity): View {
        // Searches the content root breadth-first, one level at a time, for the first ViewPager2
        // and turns it to page 1, the News tab. The sequence ends at the first empty level.
        main.findViewById<ViewGroup>(android.R.id.content).let { root ->
            generateSequence(listOf<View>(root)) { level -> level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.takeIf { it.isNotEmpty() } }
                .flatten().filterIsInstance<ViewPager2>().first().setCurrentItem(1, false)
        }
        // Waits until the News fragment exists and has its view.
        rule.until { main.supportFragmentManager.fragments.any { it is NewsHomeFragment && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<NewsHomeFragment>().first().requireView()
    }

    @Test
    fun aHighlightChipShowsThatSectionAloneAndItsNextPageFollows() {
        val main = rule.open() as MainActivity
        val home = newsTab(main)
        val list = home.findViewById<RecyclerView>(R.id.news_news_recycler_view)
        val chips = home.findViewById<RecyclerView>(R.id.related_recycler_view)
        // Keeps only the article rows and drops chips, headlines and other row types.
        fun slugs() = (list.adapter as NewsHomeAdapter).currentList.filterIsInstance<NewsHomeDataView>().map { it.slug }
        fun tap(title: String) {
            // Each try lays out the chip list at 4000 by 160 px and looks for a child showing the
            // title. The extra width lets more chips lay out at once.
            rule.until { chips.layOut(4000, 160); (0 until chips.childCount).any { title in chips.getChildAt(it).texts() } }
            (0 until chips.childCount).map(chips::getChildAt).first { title in it.texts() }.performClick()
        }
        rule.until { slugs().isNotEmpty() }

        tap("Gadget")
        // The Gadget chip shows only gadget-tagged articles, newest first by release_date.
        rule.until { slugs() == articles("release_date", "gadget") }
        assertEquals(articles("release_date", "gadget"), slugs())

        // The trending chip's title comes from a string resource, not a literal.
        tap(main.getString(R.string.news_home_highlight_trending))
        // All articles, most viewed first.
        val trending = articles("view_count", null)
        // The first page holds the 10 most viewed.
        rule.until { slugs() == trending.take(10) }
        assertEquals(trending.take(10), slugs())
        rule.until {
            // Each try re-lays out the window at 360 by 780 and scrolls far down, so reaching the
            // end asks for the next page, until the whole trending list is loaded.
            main.window.decorView.layOut(360, 780)
            list.scrollBy(0, 100_000)
            slugs().size == trending.size
        }
        // The pages join in order with no repeats.
        assertEquals(trending, slugs())
    }

    @Test
    fun theTagSectionShowsTheTagsOfExploreSideBySide() {
        val main = rule.open() as MainActivity
        val list = newsTab(main).findViewById<RecyclerView>(R.id.news_news_recycler_view)
        // The tag section's names, or null while no single tag section is in the list.
        fun tags() = (list.adapter as NewsHomeAdapter).currentList.filterIsInstance<NewsHomeTagSectionDataView>().singleOrNull()?.items?.map { it.name }
        rule.until { !tags().isNullOrEmpty() }
        // The names come in the order of the backend's tags table.
        assertEquals(rule.server.state.all("tags").map { State.string(it, "name") }, tags())

        // Each tag is drawn as a tag, the next one beside it on the same row.
        fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()
        // Tag views are found by their content description prefix, as the app sets it.
        fun tagViews() = list.all().filter { it.contentDescription?.startsWith("Home_Article_PolpularTag") == true }
        // A 10000 px tall window lays out the whole list; the wait ends once exactly two tag views
        // exist.
        rule.until { main.window.decorView.layOut(360, 10_000); tagViews().size == 2 }
        val (first, second) = tagViews()
        // Equal tops put the two tags on one row.
        assertEquals(first.top, second.top)
        // The second starts at or after the first one's right edge, and the first has a background
        // drawn.
        assertTrue(second.left >= first.right && first.background != null)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()

        /** The tag section is on for these runs (the app reads remote config at its start). */
        @BeforeClass
        @JvmStatic
        fun tagSectionOn() {
            // A class rule wraps @BeforeClass, so the server is already running here. The row is
            // in place before any test's app start reads remote config.
            backend.server.state.all("remote_config").add(JsonObject().apply {
                addProperty("key", "article_home_tag_section")
                addProperty("value", """{"a":{"prod":{"e":1,"limit":4}}}""")
            })
        }
    }
}
