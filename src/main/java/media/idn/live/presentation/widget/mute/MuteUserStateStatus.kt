/*
 * Loading while a mute request runs, Idle otherwise.
 */
package media.idn.live.presentation.widget.mute

sealed class MuteUserStateStatus {
    data object Idle : MuteUserStateStatus()
    data object Loading : MuteUserStateStatus()
}
