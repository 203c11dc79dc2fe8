/*
 * The test subscribes for user-1 and then pushes two suggestions by POSTing events to the
 * backend's pubsub path: one for another user and one for user-1. It waits on the main looper
 * until a suggestion arrives. It then unsubscribes and pushes again, to show that nothing more
 * arrives.
 */
package media.idn.data.repository

import android.app.Application
import android.os.Looper
import java.time.Duration
import media.idn.data.DataKoinRule
import media.idn.domain.model.live.LiveSuggestion
import media.idn.domain.repository.live.ILiveSuggestionRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The suggestions pushed to a viewer over the event feed reach the room as domain suggestions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveSuggestionRepositoryTest {

    @get:Rule
    val data = DataKoinRule(media.idn.data.di.liveDataModule)

    /**
     * Each push names the subscription and its uuid argument, and the event body repeats that uuid
     * with the room and the suggestion type.
     */
    private fun push(uuid: String, type: String) = data.send(
        "POST", "pubsub/events",
        """{"subscription":"onSuggestionEvent","args":{"uuid":"$uuid"},
           "data":{"uuid":"$uuid","roomSlug":"nyanyi-bareng-dimas","typeSuggestion":"$type","data":"{}"}}""",
    )

    @Test
    fun onlyTheViewersOwnSuggestionsArriveUntilUnsubscribed() {
        val repository = data.koin.get<ILiveSuggestionRepository>()
        val received = mutableListOf<LiveSuggestion?>()
        // The callback may run off the test thread, so the list is touched only under its lock.
        repository.subscribeSuggestionEvents("user-1") { synchronized(received) { received.add(it) } }
        // This gives the subscription time to be set up, since an event pushed earlier could be
        // missed.
        Thread.sleep(300)
        push("user-2", "top_up")
        push("user-1", "top_up")
        val deadline = System.currentTimeMillis() + 5000
        // Idles the main looper in 50 ms steps until something arrives or 5 seconds pass, since
        // delivery may be posted to the main thread.
        while (synchronized(received) { received.isEmpty() } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        repository.unsubscribe()
        push("user-1", "gift")
        // Waits long enough for a late gift event to land, so the final check can show that it
        // never did.
        Thread.sleep(600)

        // Exactly one suggestion arrives: the user-2 event is filtered out, and the gift was
        // pushed after unsubscribing.
        assertEquals(listOf(LiveSuggestion("user-1", "nyanyi-bareng-dimas", "top_up", "{}")), received)
    }
}
