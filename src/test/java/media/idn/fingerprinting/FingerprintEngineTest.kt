package media.idn.fingerprinting

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FingerprintEngineTest {

    @Test
    fun theSameDeviceKeepsItsDeviceId() = runBlocking {
        System.setProperty("zalmeza.endpoint", backend.url().trimEnd('/'))
        val engine = getFingerprintEngine(RuntimeEnvironment.getApplication(), true, true)

        val first = engine.getFingerprint() as FingerprintResult.Success
        val second = engine.getFingerprint() as FingerprintResult.Success

        assertEquals(first.deviceId, second.deviceId)
        assertFalse(JSONObject(first.data!!).getBoolean("visitorFound"))
        assertTrue(JSONObject(second.data!!).getBoolean("visitorFound"))
    }

    @Test
    fun anUnreachableServiceGivesAnError() = runBlocking {
        System.setProperty("zalmeza.endpoint", "http://127.0.0.1:1")
        val engine = getFingerprintEngine(RuntimeEnvironment.getApplication(), false, false)

        assertTrue(engine.getFingerprint() is FingerprintResult.Error)
    }

    companion object {
        private val backend by lazy { BackendServer.fromDefaultSeed().start(0) }
    }
}
