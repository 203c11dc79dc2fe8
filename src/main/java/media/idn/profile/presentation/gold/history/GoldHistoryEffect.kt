/*
 * Models gold history effects; the only case is Error, which holds a ResultError and an optional
 * message.
 */
package media.idn.profile.presentation.gold.history

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class GoldHistoryEffect : IEffect {
    data class Error(val type: ResultError, val message: String? = null) : GoldHistoryEffect()
}
