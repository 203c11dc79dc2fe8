/*
 * Drives a live-stream carousel widget whose list comes either from items passed in or from rooms
 * fetched from a source address, and turns taps into state changes, navigation effects and
 * analytics events. State is read through currentState and replaced through setState of the MVI
 * base, while one-off actions such as toasts, animations and navigation leave through sendEffect.
 * For logged-in users the room slugs of the shown streamers are saved in liveConfigRepository, and
 * loadRooms and OnResume read them back later. Retry only works after InitUrl has stored api, and
 * OnResume only acts after ClickRoom has stored lastRoomClickedPosition.
 */
package media.idn.core.presentation.widget.live.carousel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.core.eventTracker.LiveCarouselTracker
import media.idn.core.framework.tracker.idnAnalytics.logIDNAnalyticsEvent as sendAnalyticsHelperEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.link.routing.provider.LiveDeepLinkProvider
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.interactor.live.config.GetLiveWidgetSeeMoreConfig
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.live.ILiveRoomRepository

/**
 * Starts from a default LiveCarouselViewState, so title, api, items and status stay unset until an
 * Init intent arrives.
 */
class LiveCarouselViewModel(
    private val getAccount: GetAccount,
    private val getLiveWidgetSeeMoreConfig: GetLiveWidgetSeeMoreConfig,
    private val accountRepository: IAccountRepository,
    private val liveConfigRepository: ILiveConfigRepository,
    private val liveRoomRepository: ILiveRoomRepository
) : MviViewModel<LiveCarouselIntent, LiveCarouselViewState, LiveCarouselEffect>(
    LiveCarouselViewState(),
) {
    /**
     * Each branch runs on the caller's thread, and network work moves into viewModelScope
     * coroutines, so its state changes land later than the branch returns.
     */
    override fun handleIntent(intent: LiveCarouselIntent) {
        super.handleIntent(intent)
        when (intent) {
            is LiveCarouselIntent.InitItems -> {
                val initialList = intent.items
                // An empty list is shown as Empty rather than Idle, so the widget can render its
                // empty layout without a load.
                val status = if (initialList.isEmpty()) {
                    LiveCarouselViewState.Status.Empty
                } else {
                    LiveCarouselViewState.Status.Idle
                }
                setState {
                    copy(
                        status = status,
                        title = intent.title,
                        sectionPosition = intent.sectionPosition,
                        items = initialList,
                    )
                }
                // Slugs are recorded only for logged-in users, and logged-out users leave the
                // stored slugs untouched.
                if (getAccount.isLoggedIn()) {
                    refreshRoomSubscriptions(initialList)
                }
            }

            is LiveCarouselIntent.InitUrl -> {
                setState {
                    copy(
                        title = intent.title,
                        api = intent.api,
                        sectionPosition = intent.sectionPosition,
                    )
                }
                // The metadata update and the Loading status are two separate setState calls, and
                // Loading stays until loadRooms sets Idle, Empty or Error.
                setState {
                    copy(status = LiveCarouselViewState.Status.Loading)
                }
                // viewModelScope cancels this load when the ViewModel is cleared, so a result
                // arriving after that is never written.
                viewModelScope.launch {
                    loadRooms(intent.api)
                }
            }

            is LiveCarouselIntent.ClickFollow -> {
                val streamer = intent.item
                val position = intent.position

                // Only a streamer that is not yet followed reacts, and a tap on a followed one
                // does nothing because no unfollow path exists here.
                if (streamer.isFollowing.not()) {
                    val userLoggedIn = getAccount.isLoggedIn()
                    if (userLoggedIn) {
                        IDNFirebaseAnalytics.trackEvent(
                            LiveCarouselTracker.ClickFollow(
                                item = streamer,
                                itemPosition = position,
                                sectionLabel = currentState.title,
                                sectionPosition = currentState.sectionPosition,
                            ),
                        )
                        // The list shows the streamer as followed before the server answers, and
                        // followUser reverts this on failure.
                        updateStreamer(
                            streamer = streamer,
                            isFollowing = true,
                            position = position,
                        )
                        sendEffect(LiveCarouselEffect.AnimateFollowingInProgress(position))
                        viewModelScope.launch {
                            followUser(
                                streamer = streamer,
                                position = position,
                            )
                        }
                    } else {
                        // A logged-out user gets only the Unauthorized effect, with no state
                        // change and no follow tracking.
                        sendEffect(LiveCarouselEffect.Unauthorized)
                    }
                }
            }

            is LiveCarouselIntent.ClickRoom -> {
                val position = intent.position
                val streamer = intent.item
                val room = streamer.room
                // Without a room there is no navigation and no stored position, but the click is
                // still tracked below.
                if (room != null) {
                    setState {
                        copy(lastRoomClickedPosition = position)
                    }
                    // A room for which hasPlus is true opens through a deep link built from its
                    // slug, and any other room opens directly from the room object.
                    if (room.hasPlus()) {
                        sendEffect(
                            LiveCarouselEffect.OpenRoomByLink(LiveDeepLinkProvider.getUri(room.slug)),
                        )
                    } else {
                        sendEffect(
                            LiveCarouselEffect.OpenRoom(streamer.room),
                        )
                    }
                }

                IDNFirebaseAnalytics.trackEvent(
                    LiveCarouselTracker.ClickLive(
                        item = streamer,
                        itemPosition = position,
                        sectionLabel = currentState.title,
                        sectionPosition = currentState.sectionPosition,
                    ),
                )
            }

            is LiveCarouselIntent.ClickSeeMore -> {
                val item = intent.item
                sendEffect(LiveCarouselEffect.OpenLink(item.url))
                IDNFirebaseAnalytics.trackEvent(
                    LiveCarouselTracker.ClickExplore(
                        sectionLabel = currentState.title,
                        item = intent.item,
                    ),
                )
            }

            LiveCarouselIntent.ClickRetry -> {
                // api is set only by InitUrl, so a carousel filled through InitItems ignores
                // retry.
                val api = currentState.api
                if (api != null) {
                    // The previous error message is kept only when the status is currently Error,
                    // and otherwise null goes into the new Error.
                    val failMessage =
                        (currentState.status as? LiveCarouselViewState.Status.Error)?.message
                    setState {
                        copy(status = LiveCarouselViewState.Status.Error(failMessage))
                    }
                    setState {
                        copy(status = LiveCarouselViewState.Status.Loading)
                    }
                    viewModelScope.launch {
                        loadRooms(api)
                    }
                }
            }

            LiveCarouselIntent.OnResume -> {
                // Refreshes the room of the last clicked streamer when its slug is stored
                val clickedPosition = currentState.lastRoomClickedPosition
                // Nothing happens until a room has been clicked, because the position is null
                // before that.
                clickedPosition?.let { position ->
                    val items = currentState.items
                    // getOrNull and the safe cast guard against a position beyond the current list
                    // and against a non-streamer item such as SeeMore.
                    val item = items?.getOrNull(position) as? LiveCarouselDataView.Streamer
                    item?.room?.let { room ->
                        if (liveConfigRepository.getRoomSlugs().contains(room.slug)) {
                            val currentItem =
                                items[position] as? LiveCarouselDataView.Streamer
                            if (currentItem != null) {
                                val currentRoom = currentItem.room
                                // The streamer at that position is replaced by a copy holding a
                                // copied room, so the state gets a new list instance.
                                val newRoom = currentRoom?.copy()
                                val newItem = currentItem.copy(room = newRoom)
                                val newItems = items.toMutableList()
                                newItems[position] = newItem
                                setState {
                                    copy(items = newItems)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the streamer at position with a copy carrying the new follow flag. If items is null
     * the list stays null, and position must lie inside the list because MutableList.set throws
     * otherwise.
     */
    private fun updateStreamer(
        streamer: LiveCarouselDataView.Streamer,
        isFollowing: Boolean,
        position: Int,
    ) {
        val updatedStreamer = streamer.copy(isFollowing = isFollowing)
        val updatedList = currentState.items?.toMutableList()?.apply {
            set(position, updatedStreamer)
        }
        setState {
            copy(items = updatedList)
        }
    }

    /**
     * Adds the slugs of streamers with rooms to the stored slugs. For example, stored [a] and
     * streamers with rooms b and c plus one without a room save [a, b, c]. When the list holds no
     * streamer at all, as with only a SeeMore or an empty list, the stored slugs are cleared.
     */
    private fun refreshRoomSubscriptions(items: List<LiveCarouselDataView.Item>) {
        val hasStreamer = items.any { item ->
            item is LiveCarouselDataView.Streamer
        }
        if (hasStreamer) {
            val roomSlugs = liveConfigRepository.getRoomSlugs() + items.mapNotNull { item ->
                (item as? LiveCarouselDataView.Streamer)
                    ?.room
                    ?.slug
            }
            liveConfigRepository.saveRoomSlugs(*roomSlugs.toTypedArray())
        } else {
            liveConfigRepository.clearRoomSlugs()
        }
    }

    private suspend fun followUser(streamer: LiveCarouselDataView.Streamer, position: Int) {
        // single() expects the follow flow to emit exactly one result and suspends until it does.
        when (accountRepository.follow(streamer.uuid).single()) {
            is Result.Success -> {
                sendEffect(
                    LiveCarouselEffect.ShowSuccessToast(
                        messageRes = media.idn.core.R.string.fragment_carousel_successful_following_message,
                    ),
                )
                // On success the streamer keeps the followed state set in advance, and the event
                // goes both to Firebase and to the analytics helper.
                sendEffect(LiveCarouselEffect.AnimateFollowingSuccess(position))
                val event = LiveCarouselTracker.FollowUser(
                    item = streamer,
                    itemPosition = position,
                    sectionLabel = currentState.title,
                    sectionPosition = currentState.sectionPosition,
                )
                IDNFirebaseAnalytics.trackEvent(event)
                sendAnalyticsHelperEvent(event)
            }

            is Result.Error -> {
                // Waits one second before undoing the follow flag and showing the failure toast.
                delay(1000L)
                updateStreamer(
                    streamer = streamer,
                    isFollowing = false,
                    position = position,
                )
                sendEffect(
                    LiveCarouselEffect.ShowErrorToast(
                        messageRes = media.idn.core.R.string.fragment_carousel_failed_following_message,
                    ),
                )
            }
        }
    }

    // Caps the list at the configured size and appends a see-more card when it is longer
    private suspend fun loadRooms(sourceId: String) {
        // The source id is the api stored by InitUrl or by retry, and single() takes the one
        // result the flow emits.
        when (val result = liveRoomRepository.liveRoomsDynamicUrl(sourceId).single()) {
            is Result.Success -> {
                val rooms = result.data
                // A missing config leaves minQuantity null, and then every fetched room is shown
                // without a see-more card.
                val seeMoreConfig = getLiveWidgetSeeMoreConfig.carouselConfig.data
                val minQuantity = seeMoreConfig?.minQuantity
                val followedSlugs = liveConfigRepository.getRoomSlugs()
                // With minQuantity 5 and 8 rooms, the first 5 become items and SeeMore follows at
                // index 5, giving 6 items. With exactly 5 rooms, 5 > 5 fails, so all 5 show and no
                // card is added.
                val items = if (minQuantity != null && rooms.size > minQuantity) {
                    val seeMore = LiveCarouselDataView.SeeMore(
                        seeMoreConfig!!.label,
                        seeMoreConfig.url,
                    )
                    val filteredList = rooms.take(minQuantity).map { card ->
                        card.toItem(followedSlugs)
                    }.toMutableList<LiveCarouselDataView.Item>()
                    // Inserting at lastIndex + 1 equals the list size, so the card always goes at
                    // the end.
                    filteredList.add(
                        filteredList.lastIndex + 1,
                        seeMore,
                    )
                    filteredList
                } else {
                    rooms.map { card ->
                        card.toItem(followedSlugs)
                    }
                }
                // Empty appears only when the source returned no rooms, because the capped branch
                // always holds at least the SeeMore card.
                val status = if (items.isEmpty()) {
                    LiveCarouselViewState.Status.Empty
                } else {
                    LiveCarouselViewState.Status.Idle
                }
                setState {
                    copy(
                        items = items,
                        status = status,
                    )
                }
                // The saved slugs include those of the freshly loaded streamers, so the next load
                // or resume finds them in getRoomSlugs.
                if (getAccount.isLoggedIn()) {
                    refreshRoomSubscriptions(items)
                }
            }

            is Result.Error -> {
                // On failure only the status changes, so items from an earlier successful load
                // stay in state.
                setState {
                    copy(status = LiveCarouselViewState.Status.Error(result.message))
                }
            }
        }
    }

    companion object
}
