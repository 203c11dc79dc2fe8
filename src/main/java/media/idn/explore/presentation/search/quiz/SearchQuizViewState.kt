package media.idn.explore.presentation.search.quiz

import media.idn.core.base.IViewState

/**
 * The quizzes shown: the recommended ones until a keyword is searched ([isRecommendation]), then
 * the ones found for [currentKeyword], up to [currentPage]; [nextPage] is null at the end.
 */
data class SearchQuizViewState(
    val status: Status = Status.Idle,
    val dataView: List<SearchQuizDataView>? = null,
    val isRecommendation: Boolean = true,
    val currentKeyword: String? = null,
    val currentPage: Int = 0,
    val nextPage: Int? = null,
    /** Counts the times the list was replaced (not extended): each is shown from its top. */
    val generation: Int = 0
) : IViewState {
    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
    }
}
