/*
 * Turns a GetAnimation intent into view states. It collects the repository's animation flow for
 * the intent's slug on the IO dispatcher and reduces every emission through
 * OverviewPageStateReducer. The intent's param is passed along unchanged. Each intent starts a new
 * collection in viewModelScope, so collection stops when the view model is cleared.
 */
package media.idn.overview.presentation.pagetype

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.IEffect
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.repository.overview.IOverviewRepository

internal class OverviewPageViewModel(
	private val repository: IOverviewRepository
) : MviViewModel<OverviewPageIntent, OverviewPageViewState, IEffect>(initialState = OverviewPageViewState()) {
	override fun processIntent(intent: OverviewPageIntent) {
		// The base class sees the intent before this class dispatches on it.
		super.processIntent(intent)

		when (intent) {
			is OverviewPageIntent.GetAnimation -> {
				val param = intent.param
				val slug = intent.slug
				val defaultImage = intent.defaultImage
				viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
					repository.getAnimation(slug = slug).collect { response ->
						when (response) {
							is Result.Success -> {
								val reducer = OverviewPageStateReducer(
									result = response,
									param = param,
								)
								reduce(reducer = reducer)
							}

							is Result.Error -> {
								// On error, the intent's defaultImage becomes the content, so the
								// page can still show something when the animation fetch fails.
								val reducer = OverviewPageStateReducer(
									param = param,
									content = defaultImage,
								)
								reduce(reducer = reducer)
							}
						}
					}
				}
			}
		}
	}
}
