/*
 * Checks the writing contest detail screen opened by its event link: joining, picking articles
 * within the quota, claiming them, the rule categories sheet and the status of an ended contest.
 * Buttons on the screen are tapped through their views, while picking articles and changing the
 * rule filter go straight to the view model's handleIntent. Each check reads the state of
 * EventCommunityDetailFragment's view model. Tests that change backend state, by adding
 * participants or events, restore it in finally because the backend is shared by the whole class.
 */
package media.idn.explore

import androidx.fragment.app.FragmentActivity
import media.idn.explore.R
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailFragment
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailIntent
import media.idn.explore.presentation.eventcommunitydetail.EventCommunityDetailStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WritingCompetitionTest {

    @get:Rule
    val explore = AppRunRule(backend)

    /**
     * single() fails unless exactly one contest detail fragment is in the activity.
     */
    private fun FragmentActivity.detail() =
        supportFragmentManager.fragments.filterIsInstance<EventCommunityDetailFragment>().single()

    @Test
    fun joiningThenClaimingArticlesMovesThemToPending() {
        explore.signIn("user-1")
        val activity = explore.open("idnapp://event/writing-contest") as FragmentActivity
        val detail = activity.detail()
        val vm = detail.viewModel
        explore.until { vm.currentState.dataView != null }
        assertTrue(explore.driver.visibleTexts(activity).contains("Writing Contest"))

        // Joining loads the contest's articles under the all-article anchor.
        activity.findViewById<android.view.View>(R.id.tv_join).performClick()
        explore.until { vm.currentState.dataView?.articles?.isNotEmpty() == true }
        assertEquals("all-article", vm.currentState.currentAnchor?.slug)
        // The claim tabs sit side by side, each as wide as its label.
        val anchors = activity.findViewById<RecyclerView>(R.id.rv_anchors)
        explore.until { anchors.childCount > 1 }
        (0 until anchors.childCount).map(anchors::getChildAt).forEach { assertTrue(it.width in 1 until anchors.width / 2) }

        // The quota is 3 (two News, one Tech): two News picked, then the Tech filter, one Tech
        // picked; with three picked the rest is locked.
        val news = vm.currentState.dataView!!.articles!!.filter { it.rule.slug == "news" }
        news.take(2).forEach { vm.handleIntent(EventCommunityDetailIntent.SelectArticle(it, true)) }
        vm.handleIntent(EventCommunityDetailIntent.ChangeRuleCategory("tech"))
        // After the filter changes, the wait holds until only tech articles are listed.
        explore.until { vm.currentState.dataView?.articles?.all { it.rule.slug == "tech" } == true }
        val tech = vm.currentState.dataView!!.articles!!.first()
        vm.handleIntent(EventCommunityDetailIntent.SelectArticle(tech, true))
        explore.settle()
        assertEquals(0, vm.getRemainingSlots())
        // With the quota used up, no unselected article may still be selectable.
        assertTrue(vm.currentState.dataView!!.articles!!.filterNot { it.selected }.none { it.canSelect })

        activity.findViewById<android.view.View>(R.id.btn_claim).performClick()
        // The claim has to both move the screen to the pending anchor and give a
        // ClaimArticles.Success status.
        explore.until { vm.currentState.currentAnchor?.slug == "pending" && vm.currentState.status is EventCommunityDetailStatus.ClaimArticles.Success }
        assertEquals(
            setOf(news[0].slug, news[1].slug, tech.slug),
            vm.currentState.dataView!!.articles!!.map { it.slug }.toSet()
        )
        // The pending list holds just the three claimed articles, and selection is closed.
        assertFalse(vm.currentState.dataView!!.canSelect)
    }

    @Test
    fun theRuleCategoriesSheetClosesWhenTheScreenTurns() {
        val participants = explore.server.state.all("event_participants")
        // The participants are copied first so that the entry added by this test's join can be
        // dropped afterwards.
        val joined = participants.toList()
        try {
            explore.signIn("user-2")
            val activity = explore.open("idnapp://event/writing-contest") as FragmentActivity
            val vm = activity.detail().viewModel
            explore.until { vm.currentState.dataView != null }
            activity.findViewById<android.view.View>(R.id.tv_join).performClick()
            explore.until { vm.currentState.dataView?.articles?.isNotEmpty() == true }
            activity.findViewById<android.view.View>(R.id.ll_filter).performClick()
            explore.until { activity.supportFragmentManager.findFragmentByTag("event_detail_categories_bottomsheet")?.view != null }

            // The activity is recreated as on a screen turn, and the sheet's tag is looked up in
            // the new activity's fragment manager.
            val turned = explore.driver.recreate(activity) as FragmentActivity
            explore.settle()
            assertTrue(explore.driver.current === turned)
            assertNull(turned.supportFragmentManager.findFragmentByTag("event_detail_categories_bottomsheet"))
        } finally {
            // retainAll keeps only the participants present before the test, which takes out
            // user-2's join.
            participants.retainAll(joined)
        }
    }

    @Test
    fun anEndedEventShowsTheEndedStatus() {
        // The copy keeps writing-contest's other properties; only id, slug and end_date change,
        // the end_date making this contest one that has ended.
        val ended = explore.server.state.find("events", "slug", "writing-contest").deepCopy()
        ended.addProperty("id", 91)
        ended.addProperty("slug", "writing-contest-ended")
        ended.addProperty("end_date", 1700500000)
        explore.server.state.all("events").add(ended)
        try {
            val activity = explore.open("idnapp://event/writing-contest-ended") as FragmentActivity
            val vm = activity.detail().viewModel
            explore.until { vm.currentState.dataView != null }
            // Selesai is the label the status view must show for an ended contest.
            assertEquals("Selesai", activity.findViewById<TextView>(R.id.tv_status).text.toString())
        } finally {
            explore.server.state.all("events").remove(ended)
        }
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
