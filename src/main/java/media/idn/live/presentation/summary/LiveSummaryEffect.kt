/*
 * A one-off summary error carrying its kind and an optional message.
 */
package media.idn.live.presentation.summary

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class LiveSummaryEffect : IEffect {
    data class Error(val code: ResultError, val message: String?) : LiveSummaryEffect()
}
