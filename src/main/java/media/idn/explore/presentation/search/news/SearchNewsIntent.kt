package media.idn.explore.presentation.search.news

import media.idn.core.base.IIntent

/**
 * Sent by SearchNewsFragment. The view model ignores a Search whose keyword is null.
 */
sealed class SearchNewsIntent : IIntent {
    data object LoadRecommendations : SearchNewsIntent()
    data class Search(val keyword: String?) : SearchNewsIntent()
    data object NextPage : SearchNewsIntent()
}
