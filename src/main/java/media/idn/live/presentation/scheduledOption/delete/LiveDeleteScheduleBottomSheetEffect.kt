/*
 * One-off events from the delete view model; Error carries the repository failure type and an
 * optional message.
 */
package media.idn.live.presentation.scheduledOption.delete

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class LiveDeleteScheduleBottomSheetEffect : IEffect {
    data class Error(val type: ResultError, val message: String? = null) : LiveDeleteScheduleBottomSheetEffect()
}
