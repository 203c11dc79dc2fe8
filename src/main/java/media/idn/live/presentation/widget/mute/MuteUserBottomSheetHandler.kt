/*
 * Builds two callbacks bound to one MuteUserBottomSheet: the first draws the view state onto its
 * binding, and the second turns one-shot effects into listener calls or a dismissal. The binding
 * must still exist whenever a state arrives, since both branches dereference it with !!.
 */
package media.idn.live.presentation.widget.mute

internal fun muteUserViewStateHandler(
    bottomSheet: MuteUserBottomSheet
): (MuteUserViewState) -> Unit =
    { data ->
        when (data.stateStatus) {
            MuteUserStateStatus.Idle -> {
                bottomSheet.binding!!.run {
                    button2.isInProgress = false
                    button3.isEnabled = true
                }
            }

            // While a mute request runs, button2 shows progress and button3 is disabled, so it
            // cannot be pressed until the state returns to Idle.
            MuteUserStateStatus.Loading -> {
                bottomSheet.binding!!.run {
                    button2.isInProgress = true
                    button3.isEnabled = false
                }
            }
        }
    }

internal fun muteUserEffectHandler(
    bottomSheet: MuteUserBottomSheet
): (MuteUserEffect) -> Unit =
    { data ->
        when (data) {
            is MuteUserEffect.MuteFailed -> bottomSheet.listener?.onMuteFailed(
                data.errorState,
                data.message
            )

            is MuteUserEffect.MuteSuccess -> bottomSheet.listener?.onMuteSuccess(data.message)

            // Only this effect dismisses the sheet; success and failure only notify the listener.
            MuteUserEffect.CloseBottomSheet -> bottomSheet.dismiss()
        }
    }
