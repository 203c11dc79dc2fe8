/*
 * The topic sheet's state holds the rows, the preselected slug and a status that starts as
 * Loading. Error carries a message that may be null.
 */
package media.idn.live.presentation.categories

import media.idn.core.base.IViewState

data class LiveCategoriesViewState(
    val categories: List<LiveCategoryDataView> = emptyList(),
    val selectedSlug: String? = null,
    val status: Status = Status.Loading,
) : IViewState {

    sealed class Status {
        data object Idle : Status()
        data object Loading : Status()
        data class Error(val message: String?) : Status()
    }
}
