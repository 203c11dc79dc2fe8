/*
 * Loads every publisher from IPublisherRepository into PublishersViewState. Load marks the state
 * Loading, then on the IO dispatcher takes the first result of getPublishers and either replaces
 * the list or records the error type and message, leaving the list as it was.
 */
package media.idn.explore.presentation.publisher

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.repository.explore.IPublisherRepository

/** All publishers, loaded as soon as it is made. */
class PublisherViewModel(
    private val publisherRepository: IPublisherRepository
) : MviViewModel<PublisherIntent, PublishersViewState, PublisherEffect>(PublishersViewState()) {

    init {
        handleIntent(PublisherIntent.Load)
    }

    override fun handleIntent(intent: PublisherIntent) {
        super.handleIntent(intent)
        when (intent) {
            PublisherIntent.Load -> {
                // A fresh state is built rather than a copy, but the current publishers are passed
                // on, so a reload keeps the old list until the new one arrives.
                setState { PublishersViewState(stateStatus = PublisherStateStatus.Loading, publishers = publishers) }
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    when (val result = publisherRepository.getPublishers().first()) {
                        is Result.Success -> setState {
                            copy(
                                stateStatus = PublisherStateStatus.Success,
                                publishers = result.data.map { PublisherDataView(it.slug, it.name, it.image.light) }
                            )
                        }

                        is Result.Error -> setState { copy(stateStatus = PublisherStateStatus.Error(result.type, result.message)) }
                    }
                }
            }
        }
    }
}
