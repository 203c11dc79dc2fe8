package media.idn.explore.presentation.search.news

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class SearchNewsEffect : IEffect {
    data class Error(val type: ResultError, val message: String?) : SearchNewsEffect()

    /** Nothing was found (or the keyword is shorter than three letters). */
    data object Empty : SearchNewsEffect()
}
