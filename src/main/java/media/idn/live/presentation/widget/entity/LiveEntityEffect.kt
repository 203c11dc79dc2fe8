/*
 * Effects of the stream entity: an error with its kind and optional message, or a status-change
 * signal.
 */
package media.idn.live.presentation.widget.entity

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class LiveEntityEffect : IEffect {
    data class Error(val type: ResultError, val message: String?) : LiveEntityEffect()
    data object StatusChangeUpdate : LiveEntityEffect()
}
