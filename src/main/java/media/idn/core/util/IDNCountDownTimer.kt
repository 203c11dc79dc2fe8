package media.idn.core.util

import android.os.CountDownTimer

/**
 * A countdown of [initialTime] milliseconds that ticks every second and can be started again after
 * it was stopped: [remainingTime] is where the next [start] counts down from, and [timer] is the
 * running platform timer (null while stopped).
 */
abstract class IDNCountDownTimer(val initialTime: Long) {

    var remainingTime: Long = initialTime
    var isRunning: Boolean = false
    var timer: CountDownTimer? = null

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start() {
        timer?.cancel()
        isRunning = true
        timer = object : CountDownTimer(remainingTime, TICK_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                this@IDNCountDownTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                remainingTime = 0
                isRunning = false
                timer = null
                this@IDNCountDownTimer.onFinish()
            }
        }.start()
    }

    private companion object {
        const val TICK_MILLIS = 1000L
    }
}
