/*
 * Carries a guideline screen error: its result error type and optional message.
 */
package media.idn.profile.presentation.guideline.view

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class WriterGuidelineEffect : IEffect {
    data class Error(val type: ResultError, val message: String?) : WriterGuidelineEffect()
}
