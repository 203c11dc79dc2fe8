package media.idn.explore

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import media.idn.explore.presentation.events.EventsFragment
import media.idn.explore.presentation.events.view.EventDataView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule

@RunWith(RobolectricTestRunner::class)
class EventsTest {

    @get:Rule
    val explore = AppRunRule(backend)

    private fun FragmentActivity.events() =
        supportFragmentManager.fragments.filterIsInstance<EventsFragment>().single()

    private fun EventsFragment.shownEvents() =
        viewModel.currentState.dataView.orEmpty().filterIsInstance<EventDataView>()

    @Test
    fun eventLinkListsTheFirstGroupAndPagesAndFiltersByGroup() {
        val activity = explore.open("idnapp://event") as FragmentActivity
        val events = activity.events()
        explore.until { events.shownEvents().isNotEmpty() }
        val texts = explore.driver.visibleTexts(activity)

        assertTrue(texts.containsAll(listOf("Event", "Writing", "Photo", "Writing Contest")))
        assertEquals(10, events.shownEvents().size)

        val list = activity.findViewById<RecyclerView>(media.idn.explore.R.id.rv_events)
        list.scrollBy(0, 100_000)
        explore.until { events.shownEvents().size > 10 }
        assertEquals(13, events.shownEvents().size)

        val chips = activity.findViewById<RecyclerView>(media.idn.explore.R.id.rv_categories)
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        explore.until { events.shownEvents().size == 1 }
        assertEquals(listOf("photo-week"), events.shownEvents().map { it.slug })
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
