/*
 * Actions the sheet sends to the view model: close it, or start the mute.
 */
package media.idn.live.presentation.widget.mute

import media.idn.core.base.IIntent

sealed class MuteUserIntent : IIntent {
    data object CloseBottomSheet : MuteUserIntent()
    data object MuteUser : MuteUserIntent()
}
