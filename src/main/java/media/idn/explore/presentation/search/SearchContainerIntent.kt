package media.idn.explore.presentation.search

import media.idn.core.base.IIntent

sealed class SearchContainerIntent : IIntent {
    /** Reads the recent keywords. */
    data object LoadKeywords : SearchContainerIntent()

    /** Searches [keyword] in every tab and keeps it as the latest recent keyword. */
    data class Search(val keyword: String) : SearchContainerIntent()

    data class RemoveKeyword(val keyword: String) : SearchContainerIntent()

    data class SelectTab(val index: Int) : SearchContainerIntent()

    /** Back to the recent keywords (the search box was emptied). */
    data object ClearSearch : SearchContainerIntent()
}
