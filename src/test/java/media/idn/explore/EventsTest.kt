/*
 * Drives the events screen of the started app through its links and taps, and checks what it lists
 * against the data held by the shared test backend. Each test opens a link with explore.open,
 * finds the EventsFragment in the returned activity, and reads the events from its view model
 * state rather than from the views, passing explore.until the condition that the next assertion
 * depends on. photoEvents adds an event to the backend state before the page opens and applies the
 * photo-group filter, and row scrolls a given event into view so its card can be tapped. Tests
 * that change backend events take them out again in finally, because the backend is one class rule
 * shared by every test here.
 */
package media.idn.explore

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import media.idn.explore.R
import media.idn.explore.presentation.eventdetail.EventDetailFragment
import media.idn.explore.presentation.events.EventsFragment
import media.idn.explore.presentation.events.view.EventDataView
import media.idn.quiz.presentation.detail.QuizDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventsTest {

    @get:Rule
    val explore = AppRunRule(backend)

    /**
     * single() fails the test unless the activity holds exactly one EventsFragment.
     */
    private fun FragmentActivity.events() =
        supportFragmentManager.fragments.filterIsInstance<EventsFragment>().single()

    /**
     * Only EventDataView items count as events, so other kinds of item in dataView are dropped,
     * and a null dataView gives an empty list.
     */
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
        // Scrolling by 100_000 pixels reaches the end of the list whatever its height, which is
        // what loads the next page; with the seed's events the list then holds 13.
        list.scrollBy(0, 100_000)
        explore.until { events.shownEvents().size > 10 }
        assertEquals(13, events.shownEvents().size)

        val chips = activity.findViewById<RecyclerView>(media.idn.explore.R.id.rv_categories)
        // Position 1 of the category chips is the photo group, and in this seed only photo-week
        // belongs to it, so the list narrows to one event.
        chips.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        explore.until { events.shownEvents().size == 1 }
        assertEquals(listOf("photo-week"), events.shownEvents().map { it.slug })
    }

    @Test
    fun aNextPageOfEventsIsShownAfterTheEventsAlreadyListed() {
        val activity = explore.open("idnapp://event") as FragmentActivity
        val events = activity.events()
        explore.until { events.shownEvents().isNotEmpty() }
        val firstPage = events.shownEvents().map { it.slug }

        activity.findViewById<RecyclerView>(R.id.rv_events).scrollBy(0, 100_000)
        explore.until { events.shownEvents().size > firstPage.size }

        // The first page's slugs must stay the prefix of the longer list, in the same order, so a
        // next page is appended below what was shown and never replaces or reorders it.
        assertEquals(firstPage, events.shownEvents().take(firstPage.size).map { it.slug })
    }

    /** The events page filtered to the photo group, which holds a new event [slug] besides the seed's. */
    private fun photoEvents(slug: String): FragmentActivity {
        // deepCopy keeps every other property of photo-week, so the new event lands in the photo
        // group too; only id, slug and name change, so it can be told apart and is titled Photo
        // Night.
        val event = explore.server.state.find("events", "slug", "photo-week").deepCopy()
        event.addProperty("id", 990)
        event.addProperty("slug", slug)
        event.addProperty("name", "Photo Night")
        // The event is added before the page opens, so the first load already includes it.
        explore.server.state.all("events").add(event)
        val activity = explore.open("idnapp://event") as FragmentActivity
        val events = activity.events()
        explore.until { events.shownEvents().isNotEmpty() }
        activity.findViewById<RecyclerView>(R.id.rv_categories).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The wait is on the slug rather than on a count, so it ends only once the filtered list
        // holds the new event.
        explore.until { slug in events.shownEvents().map { it.slug } }
        return activity
    }

    private fun FragmentActivity.row(slug: String): View {
        val list = findViewById<RecyclerView>(R.id.rv_events)
        // The index is taken over the whole dataView, non-event items included, and is used as the
        // adapter position; the list is scrolled there first because a holder exists only for a
        // bound position.
        val position = events().viewModel.currentState.dataView!!.indexOfFirst { (it as? EventDataView)?.slug == slug }
        list.scrollToPosition(position)
        explore.until { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun FragmentActivity.eventDetail() =
        supportFragmentManager.fragments.filterIsInstance<EventDetailFragment>().singleOrNull()

    @Test
    fun anEventsShareIconOpensTheShareSheetAndTheCardOpensTheEvent() {
        val activity = photoEvents("photo-night")
        // Tapping the row's iv_bookmark view opens the dialog tagged share_dialog, and the event
        // detail must not open with it.
        activity.row("photo-night").findViewById<View>(R.id.iv_bookmark).performClick()
        explore.until { activity.supportFragmentManager.findFragmentByTag("share_dialog")?.view != null }
        assertEquals(null, activity.eventDetail())
        (activity.supportFragmentManager.findFragmentByTag("share_dialog") as DialogFragment).dismiss()
        // The dialog is dismissed and the app settled before the card is tapped, so the tap
        // reaches the list and not the dialog.
        explore.settle()

        activity.row("photo-night").performClick()
        explore.until { activity.eventDetail()?.view?.findViewById<TextView>(R.id.tv_title)?.text == "Photo Night" }
        // The detail is opened with the event's slug as its argument, the one photoEvents gave the
        // copy.
        assertEquals("photo-night", activity.eventDetail()!!.requireArguments().getString("slug"))
    }

    @Test
    fun anEventLinkOfTheOlderAppSchemeOpensItsScreenInTheApp() {
        val activity = photoEvents("photo-quiz")
        try {
            // event_url is changed in the backend after the list has loaded; the detail reads the
            // event when it opens, so btn_open gets a link in the other scheme, which has to lead
            // to the quiz screen.
            explore.server.state.find("events", "slug", "photo-quiz").addProperty("event_url", "newsapp://quiz?key=qz-mood")
            activity.row("photo-quiz").performClick()
            explore.until { activity.eventDetail()?.view?.findViewById<TextView>(R.id.tv_title)?.text == "Photo Night" }
            activity.eventDetail()!!.requireView().findViewById<View>(R.id.btn_open).performClick()
            explore.settle()
            assertTrue(explore.driver.current.toString(), explore.driver.current is QuizDetailActivity)
        } finally {
            // Removed whatever the outcome, since otherwise the shared backend would keep listing
            // the extra event in later tests.
            explore.server.state.all("events").remove(explore.server.state.find("events", "slug", "photo-quiz"))
        }
    }

    @Test
    fun anUnknownEventSaysThePageIsNotFound() {
        // No event has this slug, so the detail page shows the core module's not-found title.
        val page = explore.open("idnapp://event/no-such-event")
        val notFound = page.getString(media.idn.core.R.string.page_not_found_title)
        explore.until { notFound in explore.texts() }
        assertTrue(notFound in explore.texts())

        // An event gone after the list showed it: its detail says so too.
        val activity = photoEvents("photo-gone")
        // The list still holds photo-gone, but the detail asks the backend again when it opens and
        // finds nothing.
        explore.server.state.all("events").remove(explore.server.state.find("events", "slug", "photo-gone"))
        activity.row("photo-gone").performClick()
        explore.until { activity.eventDetail() != null && notFound in explore.texts() }
        assertTrue(notFound in explore.texts())
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
