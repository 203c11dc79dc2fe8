/*
 * Actions of the quiz search tab: show recommendations, search a keyword, load the next page.
 */
package media.idn.explore.presentation.search.quiz

import media.idn.core.base.IIntent

sealed class SearchQuizIntent : IIntent {
    data object LoadRecommendations : SearchQuizIntent()
    /**
     * A null keyword is ignored by the view model.
     */
    data class Search(val keyword: String?) : SearchQuizIntent()
    data object NextPage : SearchQuizIntent()
}
