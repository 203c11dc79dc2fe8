/*
 * The delete sheet's single intent: remove the scheduled live named by roomSlug.
 */
package media.idn.live.presentation.scheduledOption.delete

import media.idn.core.base.IIntent

sealed class LiveDeleteScheduleBottomSheetIntent : IIntent {
    data class DeleteScheduledLive(val roomSlug: String) : LiveDeleteScheduleBottomSheetIntent()
}
