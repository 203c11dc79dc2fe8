package media.idn.explore.presentation.search.quiz

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class SearchQuizEffect : IEffect {
    data class Error(val type: ResultError, val message: String?) : SearchQuizEffect()

    /** Nothing was found (or the keyword is shorter than three letters). */
    data object Empty : SearchQuizEffect()
}
