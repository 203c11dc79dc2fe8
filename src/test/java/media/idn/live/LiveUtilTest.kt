package media.idn.live

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.Collections
import media.idn.live.util.heartbeat.IDNHeartBeat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveUtilTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun heartBeatFollowsItsIntervalsThenRepeatsTheLastUntilTheLimit() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val beats = Collections.synchronizedList(mutableListOf<Int>())

        // Intervals 1 s then 2 s, limit 4 s: beats at 1 and 3; the one at 5 is past the limit.
        IDNHeartBeat(mutableListOf(1L, 2L), 4L, owner) { beats += it }
        val until = System.currentTimeMillis() + 7_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(listOf(1, 3), beats.toList())
    }

    @Test
    fun heartBeatStopsWithItsOwner() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val beats = Collections.synchronizedList(mutableListOf<Int>())

        IDNHeartBeat(mutableListOf(1L), 10L, owner) { beats += it }
        val until = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        owner.registry.currentState = Lifecycle.State.DESTROYED
        val seen = beats.size
        Thread.sleep(2_200)

        assertEquals(1, seen)
        assertEquals(seen, beats.size)
    }
}
