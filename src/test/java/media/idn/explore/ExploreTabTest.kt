/*
 * Checks the explore tab of the main screen and the explore links against the shared test backend:
 * which sections the tab shows and what their titles and tags open. openTab starts the main
 * activity, selects the second bottom navigation item, and waits for the tab's four sections
 * before returning the activity and the tab. The tests then tap views found in the tab's view
 * tree, and where a tap starts another activity they take it from explore.driver.current and read
 * its fragment's view model state. Changes made through the app, such as followed topics or new
 * short links, are checked in explore.server.state.
 */
package media.idn.explore

import android.content.ClipboardManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alnonia.alnonia.presentation.main.MainActivity
import androidx.recyclerview.widget.RecyclerView
import media.idn.explore.presentation.events.EventsFragment
import media.idn.explore.presentation.exploredetail.ExploreDetailFragment
import media.idn.explore.presentation.explore.ExploreFragment
import media.idn.explore.presentation.publisher.PublisherFragment
import media.idn.explore.presentation.topic.TopicsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import server.State

/** The explore tab of the main screen, its sections and what they open, and the explore links. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreTabTest {

    @get:Rule
    val explore = AppRunRule(backend)

    /** Launches the app and taps the bottom navigation's Explore item. */
    private fun openTab(): Pair<MainActivity, ExploreFragment> {
        val main = explore.open() as MainActivity
        val bottom = main.binding!!.bnvMain
        // Setting selectedItemId switches tabs without a touch event; index 1 of the menu is the
        // explore item, whose fragment is then found under the tag main_tab_1.
        bottom.selectedItemId = bottom.menu.getItem(1).itemId
        explore.settle()
        val tab = main.supportFragmentManager.findFragmentByTag("main_tab_1") as ExploreFragment
        val sections = tab.requireView().findViewById<RecyclerView>(media.idn.explore.R.id.recycler_view)
        // Four sections are expected, and the tests below reach them by positions 0 to 3.
        explore.until { (sections.adapter?.itemCount ?: 0) == 4 }
        // Each section's list is committed on its own; one committed after the list was laid out
        // lands above the first shown section, so the list is taken back to its top.
        sections.scrollToPosition(0)
        // Event is the first section's title, so seeing it means the list shows its top section.
        explore.until { "Event" in explore.texts(main) }
        return main to tab
    }

    @Test
    fun tabShowsTheSectionsAndTheirLinksOpenEventsAndTags() {
        val (activity, tab) = openTab()
        val texts = explore.driver.visibleTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Explore", "Event", "Media")))
        val list = tab.requireView().findViewById<RecyclerView>(media.idn.explore.R.id.recycler_view)
        assertEquals(4, list.adapter!!.itemCount)

        // findViewById returns the first section_title in the tab's tree, which belongs to the
        // events section; its click adds an EventsFragment to the activity.
        tab.requireView().findViewById<View>(media.idn.explore.R.id.section_title).performClick()
        explore.settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is EventsFragment })

        // Position 3 is the tags section, and it has to be scrolled into view before its tagsList
        // exists in the tree.
        list.scrollToPosition(3)
        explore.settle()
        val tags = tab.requireView().findViewById<RecyclerView>(media.idn.explore.R.id.tagsList)
        tags.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        explore.settle()
        // The tag opens another activity, whose ExploreDetailFragment loads that tag's articles
        // under the name Election.
        val detail = explore.driver.current as AppCompatActivity
        val articles = detail.supportFragmentManager.fragments.filterIsInstance<ExploreDetailFragment>().single()
        explore.until { articles.viewModel.currentState.articles.isNotEmpty() }
        assertEquals("Election", articles.viewModel.currentState.dataView?.name)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun publisherAndTopicSectionsOpenTheirListsAndTheChosenTopicsAreSaved() {
        // Signing in as user-1 gives the topic picker a user whose followed topics are saved in
        // the backend state.
        explore.signIn("user-1")
        val (activity, tab) = openTab()
        val list = tab.requireView().findViewById<RecyclerView>(media.idn.explore.R.id.recycler_view)

        // Section 1 is the publishers section, and its section_title opens PublisherFragment over
        // the tab.
        list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(media.idn.explore.R.id.section_title).performClick()
        explore.settle()
        val publishers = activity.supportFragmentManager.fragments.filterIsInstance<PublisherFragment>().single()
        explore.until { publishers.viewModel.currentState.publishers.isNotEmpty() }
        assertTrue(publishers.viewModel.currentState.publishers.map { it.name }.containsAll(listOf("Portal Berita", "Portal Gaya")))
        // The list covers the tab, which shows again when the list goes.
        assertFalse(tab.requireView().isShown)
        // Going back removes the publisher list, and the tab must be shown again.
        activity.onBackPressedDispatcher.onBackPressed()
        explore.settle()
        assertTrue(tab.requireView().isShown)

        list.scrollToPosition(2)
        explore.settle()
        // Section 2 is the topics section, whose header is tapped through sectionTitleText rather
        // than section_title.
        list.findViewHolderForAdapterPosition(2)!!.itemView
            .findViewById<View>(media.idn.explore.R.id.sectionTitleText).performClick()
        explore.settle()
        val topics = activity.supportFragmentManager.fragments.filterIsInstance<TopicsFragment>().single()
        val grid = topics.requireView().findViewById<RecyclerView>(media.idn.explore.R.id.rv_topics)
        // The picker lists two topics, reached by position in the grid.
        explore.until { (grid.adapter?.itemCount ?: 0) == 2 }

        // Politics is followed too with its follow button (Science already is), then saved: the picker closes.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(media.idn.explore.R.id.primaryButton).performClick()
        explore.settle()
        topics.requireView().findViewById<View>(media.idn.explore.R.id.actionButton).performClick()
        // The picker removes itself once saved, so the wait on its absence comes before the
        // backend is read.
        explore.until { activity.supportFragmentManager.fragments.none { it is TopicsFragment } }
        assertEquals(
            setOf("politics", "science"),
            explore.server.state.all("followed_topics").map { it.get("slug").asString }.toSet()
        )
    }

    @Test
    fun exploreLinksOpenThePublisherOrCategoryArticles() {
        // Each link comes with the name its detail must show: one opens a publisher by slug, the
        // other a category.
        for ((link, name) in listOf("idnapp://explore/publisher/portal-berita" to "Portal Berita", "idnapp://explore/category/news" to "News")) {
            val detail = explore.open(link) as AppCompatActivity
            val articles = detail.supportFragmentManager.fragments.filterIsInstance<ExploreDetailFragment>().single()
            explore.until { articles.viewModel.currentState.articles.isNotEmpty() }
            assertEquals(name, articles.viewModel.currentState.dataView?.name)
            // Each detail is finished before the next link opens, so the next pass works only on
            // the new activity.
            detail.finish()
        }
    }

    @Test
    fun sharingAnArticleWithoutAWebAddressCopiesItsShortLink() {
        val detail = explore.open("idnapp://explore/category/tech") as AppCompatActivity
        val articles = detail.supportFragmentManager.fragments.filterIsInstance<ExploreDetailFragment>().single()
        val list = articles.requireView().findViewById<RecyclerView>(media.idn.explore.R.id.rv_articles)
        explore.until { list.findViewHolderForAdapterPosition(0) != null }
        val article = articles.viewModel.currentState.articles.first()
        // The first tech article has no url, which is the case under test: sharing it has to
        // create a short link.
        assertEquals(null, article.url)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(media.idn.explore.R.id.iv_share).performClick()
        explore.until { detail.supportFragmentManager.findFragmentByTag("share_dialog")?.view != null }
        // share_option1 of the core share dialog copies the link to the clipboard.
        detail.supportFragmentManager.findFragmentByTag("share_dialog")!!.requireView()
            .findViewById<View>(media.idn.core.R.id.share_option1).performClick()
        val clipboard = detail.getSystemService(ClipboardManager::class.java)
        explore.until { clipboard.primaryClip != null }

        // The short link this share created is taken as the last entry of lifestream_links.
        val link = explore.server.state.all("lifestream_links").last()
        // For an article with key k1 from publisher portal-berita, deep_link ends in
        // news?key=k1&p=portal-berita, and the clipboard holds the backend url, then idn/, then
        // that link's slug.
        assertEquals("idnapp://news?key=${article.key}&p=${article.publisherView.slug}", State.string(link, "deep_link"))
        assertEquals(explore.server.url() + "idn/" + State.string(link, "slug"), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
