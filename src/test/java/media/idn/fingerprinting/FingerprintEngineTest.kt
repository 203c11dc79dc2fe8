/*
 * Builds the device fingerprint engine in the started app and checks its results against the test
 * backend and an unreachable address. engine opens the app, sets the endpoint system property and
 * only then builds the engine, so the engine picks up that endpoint; the property is cleared after
 * every test.
 */
package media.idn.fingerprinting

import com.alnonia.alnonia.start.AppRunRule
import com.alnonia.alnonia.start.BackendRule
import kotlinx.coroutines.runBlocking
import media.idn.fingerprinting.engines.IDNFingerprintEngine
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The device fingerprint engine in the started app, made as core's Koin definition makes it. The
 * start leaves the fingerprint service unreachable (README): each test points it where it says
 * before making the engine.
 */
@RunWith(RobolectricTestRunner::class)
class FingerprintEngineTest {

    @get:Rule
    val app = AppRunRule(backend)

    private fun engine(endpoint: String): IDNFingerprintEngine {
        app.open()
        System.setProperty("zalmeza.endpoint", endpoint)
        return getFingerprintEngine(app.driver.app, true, true)
    }

    @After
    fun unreachableAgain() {
        System.clearProperty("zalmeza.endpoint")
    }

    @Test
    fun theSameDeviceKeepsItsDeviceId() = runBlocking {
        // The trailing slash is trimmed so the endpoint is the bare backend address.
        val engine = engine(app.server.url().trimEnd('/'))

        val first = engine.getFingerprint() as FingerprintResult.Success
        val second = engine.getFingerprint() as FingerprintResult.Success

        assertEquals(first.deviceId, second.deviceId)
        assertFalse(JSONObject(first.data!!).getBoolean("visitorFound"))
        // The first call finds no known visitor and the second does, while both report the same
        // device id.
        assertTrue(JSONObject(second.data!!).getBoolean("visitorFound"))
    }

    @Test
    fun anUnreachableServiceGivesAnError() = runBlocking {
        // A loopback address on port 1 serves as one that no service answers, and the call must
        // return FingerprintResult.Error rather than throw.
        assertTrue(engine("http://127.0.0.1:1").getFingerprint() is FingerprintResult.Error)
    }

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendRule()
    }
}
