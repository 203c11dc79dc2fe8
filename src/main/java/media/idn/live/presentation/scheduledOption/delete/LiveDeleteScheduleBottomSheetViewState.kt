/*
 * Holds the delete sheet's status; called with no arguments, copyState keeps the current status.
 */
package media.idn.live.presentation.scheduledOption.delete

import media.idn.core.base.IViewState

data class LiveDeleteScheduleBottomSheetViewState(
    val status: LiveDeleteScheduleBottomSheetStateStatus,
) : IViewState {

    fun copyState(status: LiveDeleteScheduleBottomSheetStateStatus = this.status) = copy(status = status)
}
