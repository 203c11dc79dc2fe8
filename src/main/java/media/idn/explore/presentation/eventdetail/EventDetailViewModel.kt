/*
 * Fetches one general event by slug and publishes it as view state. A load starts from init as
 * soon as the view model is made, and retry repeats the same path. Each load marks the state
 * Loading, calls the repository on the IO dispatcher, and then either maps the result into a data
 * view or records Error and emits an effect for the fragment.
 */
package media.idn.explore.presentation.eventdetail

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.repository.explore.IEventRepository
import media.idn.explore.presentation.events.view.EventDataView

/**
 * Loads the general event [slug] as soon as it is made.
 */
class EventDetailViewModel(
    slug: String,
    private val eventRepository: IEventRepository
) : MviViewModel<EventDetailIntent, EventDetailViewState, EventDetailEffect>(EventDetailViewState(slug = slug)) {

    init {
        handleIntent(EventDetailIntent.Load)
    }

    override fun handleIntent(intent: EventDetailIntent) {
        // The base handler runs before dispatching to load.
        super.handleIntent(intent)
        when (intent) {
            EventDetailIntent.Load -> load()
        }
    }

    fun retry() {
        handleIntent(EventDetailIntent.Load)
    }

    private fun load() {
        // Loading is set before the coroutine starts, so the spinner shows at once.
        setState { copy(status = EventDetailStatus.Loading) }
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            // The slug comes from the current state, where the constructor put it.
            when (val result = eventRepository.getEventDetail(currentState.slug)) {
                is Result.Success -> {
                    val event = result.data
                    // Missing fields become defaults: id 0, empty strings, and 0 for dates, which
                    // the fragment shows as "no due" for the end date. When image is null,
                    // imageUrl is used instead.
                    val dataView = EventDetailDataView(
                        id = event.id ?: 0,
                        slug = event.slug.orEmpty(),
                        title = event.title.orEmpty(),
                        description = event.description.orEmpty(),
                        image = event.image ?: event.imageUrl.orEmpty(),
                        url = event.url.orEmpty(),
                        category = event.category?.let { EventDataView.Category(it.name, it.slug) },
                        startDate = event.startDate ?: 0L,
                        endDate = event.endDate ?: 0L,
                        isRedirect = event.isRedirect
                    )
                    setState { copy(status = EventDetailStatus.Success, dataView = dataView) }
                }

                is Result.Error -> {
                    // The previous dataView is kept, so content from an earlier success stays
                    // visible. The effect carries the status so the fragment can tell a 404 apart
                    // from other server errors.
                    setState { copy(status = EventDetailStatus.Error) }
                    sendEffect(EventDetailEffect.Error(result.status, result.type, result.message))
                }
            }
        }
    }
}
