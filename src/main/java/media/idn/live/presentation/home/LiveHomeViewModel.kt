/*
 * Drives the live home screen as an MVI view model: each intent enters through handleIntent, which
 * updates state, starts a load or sends a one-off effect. Category loading picks a selected
 * category and stores the list, and room loading fetches a sorted page on the IO dispatcher, maps
 * each card with its streamer's tier, and then replaces or extends the item list. For the all and
 * trending categories, the infeed slugs are offered to a progressive inserter, and each slug it
 * takes is announced as an Insertion effect. The last load intent is kept so retry can run it
 * again, and room taps and impressions are sent to Firebase Analytics with the current category
 * name.
 */
package media.idn.live.presentation.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.IDataView
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.LiveCardMapper
import media.idn.domain.interactor.live.GetSortedLiveRoomCards
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.data
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.live.eventTracker.LiveHomeRoomTracker
import media.idn.live.util.LiveProgressiveInsertion

/**
 * Starts in CategoriesLoading, which matches the LoadCategories intent sent from init, so the
 * screen shows loading before any result arrives.
 */
class LiveHomeViewModel(
    defaultCategorySlug: String?,
    private val liveRepository: ILiveRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val getSortedLiveRoomCards: GetSortedLiveRoomCards
) : MviViewModel<LiveHomeIntent, LiveHomeViewState, LiveHomeEffect>(
    LiveHomeViewState(
        status = LiveHomeViewState.Status.CategoriesLoading
    )
) {

    init {
        // This runs before the lastLoad initializer further down, because Kotlin runs init blocks
        // and property initializers in declaration order; that initializer then sets lastLoad to a
        // LoadCategories intent for the same slug.
        handleIntent(LiveHomeIntent.LoadCategories(defaultCategorySlug))
    }

    companion object {
        /**
         * The order matters: the first insertion of a load uses infeed1 and the second uses
         * infeed2, so one load offers at most two insertions.
         */
        val infeedSlugs = listOf("infeed1", "infeed2")
        /**
         * Only these category slugs get infeed insertions.
         */
        val allAndTrendingSlugs = listOf("all", "trending")
    }

    /**
     * Cards are mapped one at a time, and each tier lookup suspends until its flow gives a value;
     * a card whose streamer has no tier is mapped with a null tier.
     */
    private suspend fun mapRoomCards(cards: List<LiveRoomCard>): List<IDataView> {
        return cards.map { card ->
            val tier = card.streamer.tiers?.streamer?.let {
                // single() throws if the flow ends without a value or emits more than one.
                streamerTierRepository.getTierDetail(it.level).single().data
            }
            LiveCardMapper.mapToDataView(card, tier)
        }
    }

    private fun loadCategories(slug: String?) {
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            val result = liveRepository.categories(true).single()
            when (result) {
                is Result.Success -> {
                    val categories = result.data.map {
                        LiveHomeDataView.Category(it.slug, it.name, it.isRecommended)
                    }

                    val state = currentState
                    // Default on the selected category by the given slug param
                    var selectedCategory = when(slug) {
                        null -> null
                        else -> categories.firstOrNull { it.slug == slug }
                    } ?: categories.first()

                    // Re-find the selected category on the new list
                    state.category?.let { oldCategory ->
                        categories.firstOrNull { it.slug == oldCategory.slug }?.let {
                            // The previously selected category wins over the slug: with slug
                            // "trending" while "all" is still selected and present in the new
                            // list, "all" stays selected.
                            selectedCategory = it
                        }
                    }

                    // The Category objects were just created by the mapping above, so only this
                    // one ends up selected; an empty success list would make categories.first()
                    // throw.
                    selectedCategory.selected = true

                    setState {
                        copy(
                            status = LiveHomeViewState.Status.CategoriesSuccess,
                            category = selectedCategory,
                            categories = categories
                        )
                    }
                }

                is Result.Error -> {
                    when (result.type) {
                        // Only EMPTY changes the state; any other error only sends an effect, and
                        // the status stays CategoriesLoading until retry runs lastLoad again.
                        ResultError.EMPTY -> setState {
                            copy(status = LiveHomeViewState.Status.CategoriesEmpty(result))
                        }
                        else -> sendEffect(LiveHomeEffect.Error(result.type, result.message))
                    }
                }
            }
        }
    }

    private fun loadLiveRooms(category: LiveHomeDataView.Category, page: Int) {
        val status = when (page) {
            1 -> LiveHomeViewState.Status.LiveRoomsLoading
            else -> LiveHomeViewState.Status.LiveRoomsPaginationLoading(page) // pass page count in state
        }
        // This is set before the coroutine starts, so the UI shows loading at once and the
        // all/trending check after the fetch reads this category.
        setState { copy(status = status, category = category) }

        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
            val result = getSortedLiveRoomCards(category.slug, page)
            when (result) {
                is Result.Success -> {
                    // Tier lookups happen after the page arrives, so a page is shown only once
                    // every one of its cards has been mapped.
                    val roomCards = mapRoomCards(result.data)

                    val state = currentState
                    // Every page other than 1 takes the pagination branch, and
                    // NextLiveRoomsSuccess carries only the new cards, without the infeed
                    // insertions made below.
                    val status = when (page) {
                        1 -> LiveHomeViewState.Status.LiveRoomsSuccess
                        else -> LiveHomeViewState.Status.NextLiveRoomsSuccess(roomCards, page)
                    }

                    // Page 1 replaces the list; other pages add the new cards after the current
                    // items.
                    val items: MutableList<IDataView> = when (page) {
                        1 -> roomCards
                        else -> state.items + roomCards
                    }.toMutableList()

                    // Inject the streamer's collection cards for the all and trending categories
                    if (state.category?.slug in allAndTrendingSlugs) {
                        val insertables = infeedSlugs
                        // This is local to each load, so every successful page in these categories
                        // offers both infeed slugs again, over the whole combined list.
                        var lastInjectedSlugIndex = -1

                        val startOffset = when {
                            // Shift the offset to 1 if the first room card is plus type
                            items.firstOrNull() is LiveCardDataView.PlusRoom -> 1
                            // Otherwise start at offset 2
                            else -> 2
                        }

                        // Trace: index -1 gives infeed1 and becomes 0; index 0 gives infeed2 and
                        // becomes 1; index 1 equals size minus one, so null is returned and no
                        // more slugs are offered.
                        LiveProgressiveInsertion.insertIntendedItems(
                            target = items,
                            startOffset = startOffset,
                            findNextInsertableSlug = {
                                // Take the slug after the last injected one, null once all are used
                                val nextSlug = when (lastInjectedSlugIndex) {
                                    -1 -> insertables.firstOrNull()
                                    insertables.size.dec() -> null
                                    else -> insertables[lastInjectedSlugIndex.inc()]
                                }
                                nextSlug?.also {
                                    // The index sent is the value before the increment: -1 with
                                    // infeed1 and 0 with infeed2.
                                    sendEffect(LiveHomeEffect.Insertion(it, lastInjectedSlugIndex))
                                    lastInjectedSlugIndex++
                                }
                            },
                            isInsertionTarget = { it is LiveCardDataView.Room }
                        )
                    }

                    // Runs on the IO dispatcher after the fetch, so the status and the possibly
                    // extended items are set together.
                    setState {
                        copy(status = status, items = items)
                    }
                }

                is Result.Error -> {
                    when (result.type) {
                        ResultError.EMPTY -> {
                            // An empty first page shows the empty state; an empty later page ends
                            // the pagination.
                            when (page) {
                                1 -> setState { copy(status = LiveHomeViewState.Status.LiveRoomsEmpty(result)) }
                                else -> setState { copy(status = LiveHomeViewState.Status.NextLiveRoomsEmpty(page)) }
                            }
                        }
                        else -> sendEffect(LiveHomeEffect.Error(result.type, result.message))
                    }
                }
            }
        }
    }

    /** The last load asked for, which a retry after an error runs again. */
    private var lastLoad: LiveHomeIntent = LiveHomeIntent.LoadCategories(defaultCategorySlug)

    /**
     * Reruns whichever load intent was recorded last, for example LoadNextLiveRooms for page 3
     * after that page failed.
     */
    fun retry() {
        handleIntent(lastLoad)
    }

    override fun handleIntent(intent: LiveHomeIntent) {
        super.handleIntent(intent)
        // Only these four load intents are recorded; a pull-to-refresh, a slug change, a tap or an
        // impression leaves the earlier load in place for retry.
        if (intent is LiveHomeIntent.LoadCategories || intent is LiveHomeIntent.LoadLiveRooms ||
            intent is LiveHomeIntent.LoadNextLiveRooms || intent is LiveHomeIntent.ChangeCategory
        ) {
            lastLoad = intent
        }
        when (intent) {
            is LiveHomeIntent.ChangeCategoryBySlug -> {
                val state = currentState

                val categories = state.categories
                if (categories.isEmpty()) {
                    // With no categories yet, the slug is handed to a category load so it can be
                    // selected once the list arrives; this path sets no loading status.
                    loadCategories(intent.slug)
                    return
                }

                val category = categories.firstOrNull {
                    it.slug == intent.slug
                } ?: categories.first()

                // The flags are changed on the same objects held by the current state, so the old
                // selection is cleared before the new one is marked.
                categories.forEach {
                    it.selected = false
                }

                category.selected = true

                setState {
                    // This only records the selection with status None; rooms are loaded later by
                    // a separate intent.
                    copy(status = LiveHomeViewState.Status.None, category = category, categories = categories)
                }
            }
            is LiveHomeIntent.ChangeCategory -> loadLiveRooms(intent.category, 1)
            is LiveHomeIntent.LoadCategories -> {
                // Shows loading before the fetch starts, because loadCategories sets state only
                // once a result arrives.
                setState { copy(status = LiveHomeViewState.Status.CategoriesLoading) }
                loadCategories(intent.slug)
            }
            is LiveHomeIntent.LoadLiveRooms -> {
                loadLiveRooms(intent.category, 1)
            }
            is LiveHomeIntent.LoadNextLiveRooms -> {
                loadLiveRooms(intent.category, intent.page)
            }
            is LiveHomeIntent.ChooseRoom -> {
                val index = intent.position
                val room = intent.room
                val category = currentState.category
                // The tap is tracked only while a category is selected, but navigation below
                // happens either way.
                category?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveHomeRoomTracker.ClickLive(
                            room,
                            it.name,
                            index
                        )
                    )
                }
                // A PlusRoom with a pending transaction opens the transaction page; with a
                // successful transaction it opens the room, or the preview if scheduled; with any
                // other status or no transaction it opens the preview.
                when (room) {
                    is LiveCardDataView.PlusRoom -> {
                        when (room.transaction?.status) {
                            LivePlusTransaction.Status.PENDING ->
                                sendEffect(
                                    LiveHomeEffect.OpenTransactionPage(
                                        slug = room.slug,
                                        status = LivePlusTransaction.Status.PENDING
                                    )
                                )
                            LivePlusTransaction.Status.SUCCESS ->
                                when(room.isScheduled) {
                                    true -> sendEffect(LiveHomeEffect.OpenPlusPreview(room = room, position = index))
                                    false -> sendEffect(LiveHomeEffect.OpenPlusRoom(room, index))
                                }
                            else -> sendEffect(LiveHomeEffect.OpenPlusPreview(room = room, position = index))
                        }
                    }
                    else -> {
                        // Other rooms open the waiting room when scheduled and the room itself
                        // otherwise.
                        when (room.isScheduled) {
                            true -> sendEffect(LiveHomeEffect.OpenWaitingRoom(room, index))
                            false -> sendEffect(LiveHomeEffect.OpenRoom(room, index))
                        }
                    }
                }
            }
            is LiveHomeIntent.PullToRefresh -> {
                setState { copy(status = LiveHomeViewState.Status.CategoriesLoading) }
                // A null slug means the previously selected category is kept if it still exists,
                // and the first category is picked otherwise.
                loadCategories(null)
            }
            is LiveHomeIntent.ItemsImpressed -> {
                val state = currentState
                val category = state.category
                val items = state.items
                if(items.isNotEmpty()) {
                    // The range includes both ends, so indexes 2..4 check three positions; indexes
                    // past the end of the list are skipped, and nothing is tracked without a
                    // category.
                    category?.let {
                        ( intent.first .. intent.last ).forEach { index ->
                            if (index < items.size) {
                                val item = items[index]
                                // Only Room items are tracked, and each index counts every item in
                                // the list, inserted infeed items included.
                                if (item is LiveCardDataView.Room) {
                                    IDNFirebaseAnalytics.trackEvent(
                                        LiveHomeRoomTracker.ImpressionLive(
                                            item,
                                            it.name,
                                            index
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
