package media.idn.explore.presentation.search

import media.idn.core.base.IEffect

sealed class SearchContainerEffect : IEffect {
    /** Hands [keyword] to the tabs. */
    data class SendKeyword(val keyword: String) : SearchContainerEffect()
}
