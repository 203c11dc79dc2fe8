package media.idn.explore.presentation.search.member

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError

sealed class SearchMemberEffect : IEffect {
    data class Error(val type: ResultError, val message: String?) : SearchMemberEffect()

    /** Nothing was found (or the keyword is shorter than three letters). */
    data object Empty : SearchMemberEffect()

    data object OpenLoginBottomSheet : SearchMemberEffect()

    data object OpenProfile : SearchMemberEffect()
}
