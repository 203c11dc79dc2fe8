/*
 * A one-time load error carrying the HTTP status, error type and message.
 */
package media.idn.explore.presentation.eventdetail

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class EventDetailEffect : IEffect {
    data class Error(
        val status: Int?,
        val type: ResultError,
        val message: String? = null
    ) : EventDetailEffect()
}
