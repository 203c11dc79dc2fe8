/*
 * Fires a callback at cumulative second offsets from a list of intervals until the running total
 * exceeds a limit. Each step runs in the owner's lifecycle scope on the IO dispatcher. It waits
 * the head interval, adds it to the total, drops it unless it is the last one, and then relaunches
 * itself.
 */
package media.idn.live.util.heartbeat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class IDNHeartBeat(
    private val interval: MutableList<Long>,
    private val limit: Long,
    private val lifecycleOwner: LifecycleOwner,
    private val onBeat: (Int) -> Unit
) {

    private var elapsed = 0

    init {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            startTimer()
        }
    }

    private suspend fun startTimer() {
        delay(TimeUnit.SECONDS.toMillis(interval.first()))
        elapsed += interval.first().toInt()
        // The last interval keeps repeating until the limit is reached
        if (interval.size > 1) {
            interval.removeFirst()
        }

        // Example: intervals [5, 10] with limit 20 beat at 5 and at 15; the next total, 25, ends
        // the timer without a beat.
        if (elapsed <= limit) {
            Timber.tag("heart-beat").d("running timer: $elapsed")
            onBeat.invoke(elapsed)
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                startTimer()
            }
        } else {
            Timber.tag("heart-beat").d("end of timer")
        }
    }
}
