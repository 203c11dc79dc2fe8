/*
 * Failure reasons passed to MuteUserBottomSheet.Listener.onMuteFailed.
 */
package media.idn.live.presentation.widget.mute

enum class MuteFailedState {
    ALREADY_MUTED,
    FORBIDDEN,
}
