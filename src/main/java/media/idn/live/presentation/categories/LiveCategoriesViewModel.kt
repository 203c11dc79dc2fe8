/*
 * Loads the topics once, when the view model is made. The repository's first emission is read on
 * the IO dispatcher and mapped to rows with the preselected slug marked, and the state becomes
 * Idle. An error result becomes an Error status carrying its message.
 */
package media.idn.live.presentation.categories

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.IEffect
import media.idn.core.base.IIntent
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.repository.live.ILiveRepository

/**
 * The topics a live can be filed under; the one given at start is shown selected.
 */
class LiveCategoriesViewModel(
    selectedCategorySlug: String?,
    private val liveRepository: ILiveRepository,
) : MviViewModel<IIntent, LiveCategoriesViewState, IEffect>(
    LiveCategoriesViewState(selectedSlug = selectedCategorySlug)
) {

    init {
        launchJob(viewModelScope) {
            val result = kotlinx.coroutines.withContext(IDNCoroutineDispatcher.ioDispatcher) {
                // first() takes the first value and stops collecting, so later emissions are never
                // seen.
                liveRepository.categories(false).first()
            }
            when (result) {
                is Result.Success -> {
                    val selected = currentState.selectedSlug
                    val categories = result.data.map { category ->
                        LiveCategoryDataView(category.slug, category.name).apply {
                            // A null or unknown slug marks no row.
                            isSelected = category.slug == selected
                        }
                    }
                    setState { copy(categories = categories, status = LiveCategoriesViewState.Status.Idle) }
                }
                is Result.Error -> setState {
                    copy(status = LiveCategoriesViewState.Status.Error(result.message))
                }
            }
        }
    }
}
