/*
 * One-shot outcomes sent to the sheet: close it, or report a mute success or failure with its
 * message.
 */
package media.idn.live.presentation.widget.mute

import media.idn.core.base.IEffect

sealed class MuteUserEffect : IEffect {
    data object CloseBottomSheet : MuteUserEffect()
    data class MuteSuccess(val message: String?) : MuteUserEffect()
    data class MuteFailed(val errorState: MuteFailedState, val message: String) : MuteUserEffect()
}
