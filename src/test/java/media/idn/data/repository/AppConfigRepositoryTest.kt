/*
 * Checks that remote config values come from the rule's backend. One test writes a key with a PUT,
 * fetches, and reads values per key. The other points the fetch at a path with no config and
 * expects the fetch to report failure. fetch runs the repository's fetch on an IO coroutine while
 * the test thread drives the main looper, because the fetch reports its result on the main thread.
 */
package media.idn.data.repository

import android.app.Application
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import media.idn.data.DataKoinRule
import media.idn.domain.repository.appconfig.IAppConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class AppConfigRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val config get() = data.koin.get<IAppConfigRepository>()

    /** Fetches and activates; the fetch reports on the main thread, which runs meanwhile. */
    private fun fetch(): Boolean {
        val fetched = CoroutineScope(Dispatchers.IO).async { config.observeRemoteConfig().first() as Boolean }
        // The main looper is idled in 10 ms steps; without this the completion posted to the main
        // thread would not run, and the loop would keep waiting.
        while (!fetched.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        return fetched.getCompleted()
    }

    @Test
    fun remoteConfigIsFetchedFromTheBackendPerEnvironment() = run {
        // Stores live_plus with a value for each environment, and the assertion below expects it
        // to read as enabled here.
        data.send("PUT", "remote-config/live_plus", """{"a":{"beta":{"e":0},"prod":{"e":1,"min":2000}}}""")

        assertTrue(fetch())
        assertTrue(config.getRemoteConfig("live_plus").data.isConfigEnabled(null, false))
        // A key that was never written reads as not enabled, even when true is passed as the
        // second argument.
        assertFalse(config.getRemoteConfig("auth_user_attributes").data.isConfigEnabled(null, true))
    }

    @Test
    fun aFailedFetchKeepsTheValuesAndSaysSo() = run {
        // Points the fetch at a path the backend has no config for, so fetch returns false.
        System.setProperty("idn.remoteconfig.url", data.server.url() + "no-config")

        assertFalse(fetch())
        // A key with no value keeps an empty raw value rather than failing.
        assertEquals("", config.getRemoteConfig("unknown_key").data.rawValue)
    }
}
