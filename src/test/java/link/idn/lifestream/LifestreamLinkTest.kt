/*
 * Tests the Lifestream entry points against a BackendServer on a free local port. The client finds
 * the server through the lifestream.baseUrl system property, set before each test. Each test
 * configures the client for an organization and checks the Result it gets back, so failures arrive
 * as exceptions inside the Result instead of being thrown. The last test checks the repository
 * that stores the configuration.
 */
package link.idn.lifestream

import android.app.Application
import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.coroutines.toFlowSettings
import kotlinx.coroutines.runBlocking
import link.idn.lifestream.data.repository.ConfigRepositoryImpl
import link.idn.lifestream.domain.model.LifestreamConfig
import link.idn.lifestream.storage.SecureStorageImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer

// Runs on the plain Application, not the manifest's IDNApp.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifestreamLinkTest {

    private lateinit var base: String

    @Before
    fun pointAtServer() {
        base = backend.url().trimEnd('/')
        System.setProperty("lifestream.baseUrl", base)
    }

    /**
     * Only the organization differs between tests; the other arguments stay fixed.
     */
    private fun configure(organization: String) =
        Lifestream.configure(RuntimeEnvironment.getApplication(), "android", "", organization, false)

    @Test
    fun createdLinkResolvesToItsDeepLink() = runBlocking {
        configure("idn")

        val url = Lifestream.createLink(prefix = "Live Room") {
            targetUrl = "https://www.news.example/live/42"
            deepLink = "idnapp://live/42"
        }.getOrThrow()

        // The URL is the organization's path on the server plus a slug made from the prefix. For
        // example, "Live Room" gives a slug starting with live-room-.
        assertTrue(url, url.startsWith("$base/idn/live-room-"))
        assertEquals("idnapp://live/42", Lifestream.resolveDeeplink(url).getOrThrow())
    }

    @Test
    fun resolvingNeedsALinkOfTheOrganization() = runBlocking {
        configure("idn")

        // Each failure has its own case: a foreign host, no slug after the organization, and a
        // slug the server does not know.
        assertTrue(Lifestream.resolveDeeplink("https://elsewhere.example/idn/abc").exceptionOrNull() is InvalidUrlError)
        assertTrue(Lifestream.resolveDeeplink("$base/idn/").exceptionOrNull() is MissingSlugError)
        assertEquals("Link not found", Lifestream.resolveDeeplink("$base/idn/none-such").exceptionOrNull()?.message)
    }

    @Test
    fun unknownOrganizationFailsTheCall() = runBlocking {
        configure("no-such-org")

        // configure accepts the unknown organization, and the failure only shows up in
        // createLink's Result.
        val result = Lifestream.createLink { targetUrl = "https://www.news.example"; deepLink = "idnapp://home" }

        assertEquals("Organization not found", result.exceptionOrNull()?.message)
    }

    @Test
    fun storedConfigurationReadsBackOnlyWithItsKey() = runBlocking {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("lifestream-test", Context.MODE_PRIVATE)
        val settings = SharedPreferencesSettings(preferences).toFlowSettings()
        val config = LifestreamConfig("android", "secret", "idn", "org-idn")
        ConfigRepositoryImpl(SecureStorageImpl(settings, "key-one")).saveConfig(config)

        // assertNotEquals(true, …) passes both when nothing is stored under lifestream_config and
        // when the stored text does not contain the secret.
        assertNotEquals(true, settings.getStringOrNull("lifestream_config")?.contains("secret"))
        assertEquals(config, ConfigRepositoryImpl(SecureStorageImpl(settings, "key-one")).getConfig())
        // Under another key the stored value does not read back, and getConfig returns null
        // instead of throwing.
        assertNull(ConfigRepositoryImpl(SecureStorageImpl(settings, "key-two")).getConfig())
    }

    companion object {
        /**
         * Started on first use; port 0 lets the system choose a free port.
         */
        private val backend by lazy { BackendServer.fromDefaultSeed().start(0) }
    }
}
