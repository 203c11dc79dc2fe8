/*
 * Runs the whole app through AppRunRule against a shared backend and follows a short link from end
 * to end. The first test shares an event from the events list, then reads the short URL from the
 * clipboard and the link record the server stored. It plants that URL in another event's
 * description and taps it. The second test stores a link record itself and opens its URL as if
 * from outside the app. Both tests end by checking which event the explore screen opened and the
 * link's click count.
 */
package link.idn.lifestream

import android.content.ClipboardManager
import android.text.Spanned
import android.view.View
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import media.idn.explore.R
import media.idn.explore.presentation.ExploreActivity
import media.idn.explore.presentation.events.EventsFragment
import media.idn.explore.presentation.events.view.EventDataView
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.State

/**
 * The app's short links from its start: IDNApp configures Lifestream with the settings the start
 * points at the backend stand-in; sharing an event makes a link there, and a link in an event's
 * description is resolved to the screen it stands for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LifestreamJobsTest {

    @get:Rule
    val app = AppRunRule(backend)

    @Test
    fun sharedEventGetsAShortLinkThatOpensTheEvent() {
        val events = app.open("idnapp://event") as FragmentActivity
        val list = events.findViewById<RecyclerView>(R.id.rv_events)
        // The fragment's view model supplies the rows, so a row index found in its state is also
        // the adapter position.
        val shown = events.supportFragmentManager.fragments.filterIsInstance<EventsFragment>().single().viewModel
        // Also waiting for a bound first row means the list has been laid out before the test
        // scrolls.
        app.until { shown.currentState.dataView.orEmpty().isNotEmpty() && list.findViewHolderForAdapterPosition(0) != null }
        // The first event the app makes a link for (a redirecting event shares its own page).
        val row = shown.currentState.dataView!!.indexOfFirst { it is EventDataView && it.isRedirect != true }
        list.scrollToPosition(row)
        app.until { list.findViewHolderForAdapterPosition(row) != null }
        // The bookmark icon opens the share sheet. share_option1 then puts the link on the
        // clipboard, which the test waits for.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.iv_bookmark).performClick()
        app.until { events.supportFragmentManager.findFragmentByTag("share_dialog")?.view != null }
        val sheet = events.supportFragmentManager.findFragmentByTag("share_dialog")!!
        sheet.requireView().findViewById<View>(media.idn.core.R.id.share_option1).performClick()
        val clipboard = events.getSystemService(ClipboardManager::class.java)
        app.until { clipboard.primaryClip != null }

        val shortUrl = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The newest link record is the one just made. It is the server's stored object, so
        // reading click_count later shows the server's current count.
        val link = app.server.state.all("lifestream_links").last()
        val sharedEvent = (shown.currentState.dataView!![row] as EventDataView).slug
        assertEquals("idnapp://event/$sharedEvent", State.string(link, "deep_link"))
        // server.url() ends in a slash, so the short URL reads <server>/idn/<slug>.
        assertEquals(app.server.url() + "idn/" + State.string(link, "slug"), shortUrl)

        // Another event's description links to it: a tap resolves the link to the shared event.
        app.server.state.find("events", "slug", "writing-week-5")
            .addProperty("description", """<a href="$shortUrl">Pemenang</a>""")
        val other = app.open("idnapp://event/writing-week-5")
        val description = other.findViewById<TextView>(R.id.tv_description)
        // The description shows its anchor text, and the link is kept as a clickable span.
        app.until { description.text.toString() == "Pemenang" }
        (description.text as Spanned).getSpans(0, description.text.length, ClickableSpan::class.java)
            .single().onClick(description)
        // Tapping resolves the link through the server and opens a new activity. Waiting for
        // current to change waits for that activity.
        app.until { app.driver.current !== other }

        assertEquals(sharedEvent, app.driver.current!!.intent.getStringExtra(ExploreActivity.EXTRA_SLUG))
        // Resolving the link counted one click.
        assertEquals(1, link.get("click_count").asInt)
    }

    @Test
    fun aShortLinkOpenedFromOutsideTheAppOpensItsScreen() {
        // A record with its own slug and deep link, added to the server's lifestream_links before
        // anything is opened.
        val link = app.server.state.all("lifestream_links").let { links ->
            com.google.gson.JsonObject().apply {
                addProperty("id", "link-minggu-5")
                addProperty("org_id", "org-idn")
                addProperty("slug", "minggu-5")
                addProperty("token", "t-minggu-5")
                addProperty("target_url", "https://www.portal.example/event/writing-week-5")
                addProperty("deep_link", "idnapp://event/writing-week-5")
                addProperty("click_count", 0)
                addProperty("created_at", "2026-01-01T00:00:00Z")
            }.also(links::add)
        }

        // Opens the http URL itself, the way a browser or another app would hand it over.
        app.open(app.server.url() + "idn/minggu-5")
        app.until { app.driver.current is ExploreActivity }

        assertEquals("writing-week-5", app.driver.current!!.intent.getStringExtra(ExploreActivity.EXTRA_SLUG))
        // The count starts at 0, so one open must add exactly one click.
        assertEquals(1, link.get("click_count").asInt)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
