/*
 * Leaderboard failures: the kind of error and an optional message.
 */
package media.idn.profile.presentation.rankwriter

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class RankWriterEffect : IEffect {
    data class Error(val type: ResultError, val message: String?) : RankWriterEffect()
}
