/*
 * Where deleting a scheduled live stands: not started, running or done, with no failure status
 * here.
 */
package media.idn.live.presentation.scheduledOption.delete

sealed class LiveDeleteScheduleBottomSheetStateStatus {
    data object Idle : LiveDeleteScheduleBottomSheetStateStatus()
    data object DeleteInProgress : LiveDeleteScheduleBottomSheetStateStatus()
    data object ScheduledLiveDeleted : LiveDeleteScheduleBottomSheetStateStatus()
}
