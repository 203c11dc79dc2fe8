/*
 * Callbacks the timer bar adapter fires when a bar is cancelled or ends.
 */
package media.idn.overview.presentation.container

internal interface TimerBarListener {

    fun onTimerCancel()

    fun onTimerEnd()

    fun onLastTimerEnd()
}
