/*
 * Screen state for the mute sheet; it holds only whether a request is running.
 */
package media.idn.live.presentation.widget.mute

import media.idn.core.base.IViewState

data class MuteUserViewState(
    val stateStatus: MuteUserStateStatus
) : IViewState
