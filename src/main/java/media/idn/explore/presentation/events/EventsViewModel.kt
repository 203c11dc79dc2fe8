/*
 * Holds the events screen state and turns intents into repository calls on the IO dispatcher.
 * Creating the view model loads the category groups at once. After they arrive, the screen issues
 * the first-page event load for one slug. Event results are mapped to display models, joined to
 * earlier pages when a later page loads, and mixed with two in-feed ad entries before being
 * written to state. Failures go out as one-off effects, split between the first page and later
 * pages.
 */
package media.idn.explore.presentation.events

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.IDataView
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.repository.explore.IEventRepository
import media.idn.explore.presentation.events.view.EventAdsDataView
import media.idn.explore.presentation.events.view.EventDataView

class EventsViewModel(private val eventRepository: IEventRepository) : MviViewModel<EventIntent, EventViewState, EventEffect>(EventViewState()) {
    init {
        // Category groups start loading as soon as the view model is created, before the screen
        // sends any intent.
        handleIntent(EventIntent.CategoryGroups.Load)
    }

    override fun handleIntent(intent: EventIntent) {
        super.handleIntent(intent)
        when (intent) {
            is EventIntent.CategoryGroups.Load -> {
                loadCategoryGroups()
            }

            is EventIntent.Events.Load -> {
                // A fresh category load always starts at page 1, which isFirstPage treats as the
                // first page.
                loadEvent(1, intent.categoryGroup)
            }

            is EventIntent.Events.PaginationLoad -> {
                loadEvent(intent.page, intent.categoryGroup)
            }

            is EventIntent.Idle -> {
                // Idle resets only the status, and all loaded data stays in the state.
                setState { it.copy(status = EventStatus.Idle) }
            }
        }
    }

    private fun loadCategoryGroups() {
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            when (val result = eventRepository.getCategoryGroups()) {
                is Result.Success -> {
                    // Each group is reduced to a name and slug pair, and the new list replaces any
                    // earlier groups in the state.
                    val categoryGroups =
                        result.data.map { categoryGroup ->
                            EventDataView.Category(
                                name = categoryGroup.name,
                                slug = categoryGroup.slug,
                            )
                        }
                    setState {
                        it.copy(
                            status = EventStatus.CategoryGroups.Success,
                            categoryGroups = categoryGroups,
                        )
                    }
                }

                is Result.Error -> {
                    // On failure only an effect is sent, and the state with its status stays
                    // unchanged.
                    sendEffect(
                        EventEffect.CategoryGroups.Error(result.status, result.type, result.message),
                    )
                }
            }
        }
    }

    /** Loads the category groups again, and with them the events of the picked group. */
    fun reload() {
        handleIntent(EventIntent.CategoryGroups.Load)
    }

    /**
     * Called with page 1 from Events.Load and with any page from PaginationLoad.
     */
    fun loadEvent(
        page: Int,
        categoryGroup: String,
    ) {
        // The status is set before the request starts. Page 1 marks Events.Load, which the screen
        // answers with the shimmer, and any other page marks PaginationLoad.
        setState {
            it.copy(
                status =
                    if (isFirstPage(page)) {
                        EventStatus.Events.Load
                    } else {
                        EventStatus.Events.PaginationLoad
                    },
            )
        }
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            when (val result = eventRepository.getEvents(categoryGroup = categoryGroup, page = page)) {
                is Result.Success -> {
                    // Missing strings become empty, a missing end date becomes 0, and a missing
                    // repeat flag becomes false. The start date and the other flags pass through
                    // unchanged.
                    val dataView =
                        result.data.map { event ->
                            EventDataView(
                                id = event.id,
                                slug = event.slug.orEmpty(),
                                image = event.image.orEmpty(),
                                imageUrl = event.imageUrl.orEmpty(),
                                title = event.title.orEmpty(),
                                startDate = event.startDate,
                                endDate = event.endDate ?: 0L,
                                isRepeatedEvent = event.isRepeat ?: false,
                                url = event.url.orEmpty(),
                                category = EventDataView.Category(event.category?.name, event.category?.slug),
                                categoryGroup =
                                    EventDataView.Category(
                                        name = event.categoryGroup?.name,
                                        slug = event.categoryGroup?.slug,
                                    ),
                                isNewEvent = event.isNewEvent,
                                isExplore = event.isExplore,
                                isApplink = event.isApplink,
                                isRedirect = event.isRedirect,
                            )
                        }
                    // The first page replaces the list, and later pages append to the list already
                    // in the state.
                    if (isFirstPage(page)) {
                        val newDataView =
                            ArrayList<IDataView>(dataView).apply {
                                // With five events E1 to E5, ad one goes to index 1 and ad two to
                                // 3 + 1 existing ad = 4, giving E1, A1, E2, E3, A2, E4, E5. With a
                                // single event neither ad is added.
                                insertAdView(this, EventAdsDataView.infeedAdOne, 1)
                                insertAdView(this, EventAdsDataView.infeedAdTwo, 3)
                            }
                        setState { state ->
                            state.copy(
                                status = EventStatus.Events.Success,
                                dataView = newDataView,
                                selectedCategoryGroup =
                                    state.categoryGroups?.firstOrNull {
                                        // The selected group is looked up by slug among the loaded
                                        // groups. It becomes null when there is no match or no
                                        // groups.
                                        it.slug == categoryGroup
                                    },
                            )
                        }
                    } else {
                        // currentState already holds the ads from earlier pages, so the contains
                        // check in insertAdView adds no second copy of either ad.
                        val newDataView =
                            ArrayList<IDataView>((currentState.dataView.orEmpty()) + dataView).apply {
                                insertAdView(this, EventAdsDataView.infeedAdOne, 1)
                                insertAdView(this, EventAdsDataView.infeedAdTwo, 3)
                            }
                        setState { state ->
                            state.copy(
                                status = EventStatus.Events.PaginationSuccess,
                                dataView = newDataView,
                                selectedCategoryGroup =
                                    state.categoryGroups?.firstOrNull {
                                        it.slug == categoryGroup
                                    },
                            )
                        }
                    }
                }

                is Result.Error -> {
                    // Page 1 failures go out as Events.Error and later pages as PaginationError,
                    // which the screen handles differently.
                    if (isFirstPage(page)) {
                        sendEffect(
                            EventEffect.Events.Error(result.status, result.type, result.message),
                        )
                    } else {
                        sendEffect(
                            EventEffect.Events.PaginationError(result.status, result.type, result.message),
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Pages are numbered from initialCount + 1, so the first page is 1.
         */
        val initialCount = 0

        // Places the ad after the given item count, shifted by ads already in the list
        private fun insertAdView(
            list: ArrayList<IDataView>,
            adView: EventAdsDataView,
            afterItem: Int,
        ) {
            // The ad is skipped if an equal entry is already in the list or if the list has fewer
            // items than afterItem.
            if (!list.contains(adView) && list.size >= afterItem) {
                val nextPosition = afterItem + list.count { it is EventAdsDataView }
                // The target index must also lie inside the list, so an ad is never appended at
                // the end.
                if (nextPosition < list.size) list.add(nextPosition, adView)
            }
        }

        /**
         * A null page never counts as the first page.
         */
        fun isFirstPage(page: Int?) = page == initialCount + 1
    }
}
