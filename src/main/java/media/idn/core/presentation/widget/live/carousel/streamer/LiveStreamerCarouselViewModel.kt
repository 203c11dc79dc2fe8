package media.idn.core.presentation.widget.live.carousel.streamer

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.core.eventTracker.LiveCarouselTracker
import media.idn.core.eventTracker.LiveStreamerCarouselTracker
import media.idn.core.framework.tracker.idnAnalytics.trackIdnAnalyticsEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.presentation.widget.live.carousel.LiveCarouselDataView
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.signedIn
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveStreamerCard
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveRepository

/**
 * This drives one streamer carousel, filled either from given items or from an api fetch. It also
 * handles follow, open-room and retry actions.
 */
class LiveStreamerCarouselViewModel(
    private val getAccount: GetAccount,
    private val accountRepository: IAccountRepository,
    private val liveRepository: ILiveRepository,
) : MviViewModel<LiveStreamerCarouselIntent, LiveStreamerCarouselViewState, LiveStreamerCarouselEffect>(
    initState = LiveStreamerCarouselViewState()
) {

    /**
     * The base handler runs first, then the intent is dispatched by type.
     */
    override fun handleIntent(intent: LiveStreamerCarouselIntent) {
        super.handleIntent(intent)
        when (intent) {
            is LiveStreamerCarouselIntent.ClickFollow -> {
                val streamer = intent.item
                val position = intent.position
                // Clicking an already followed streamer does nothing here, since there is no
                // unfollow path.
                if (!streamer.isFollowing) {
                    // Signed-out users get only the Unauthorized effect, with no tracking, no
                    // state change and no request.
                    if (!getAccount.signedIn) {
                        emit(
                            effect = LiveStreamerCarouselEffect.Unauthorized
                        )
                        return
                    }
                    val label = state.title
                    val sectionPosition = state.sectionPosition
                    LiveCarouselTracker.ClickFollow(
                        streamer = streamer,
                        position = position,
                        label = label,
                        sectionPosition = sectionPosition
                    ).let(IDNFirebaseAnalytics::trackEvent)

                    // This is an optimistic update. The card shows as followed before followUser
                    // returns, and the error branch reverts it at the same position.
                    updateStreamerFollowing(
                        streamer = streamer,
                        isFollowing = true,
                        position = position
                    )

                    // The in-progress animation is emitted after the optimistic state update, and
                    // both happen before the network call starts.
                    emit(
                        effect = LiveStreamerCarouselEffect.AnimateFollowingInProgress(
                            position = position
                        )
                    )
                    viewModelScope.launchJob {
                        // single() expects exactly one emission from the flow. It throws if the
                        // flow completes empty or emits more than once.
                        when (accountRepository.followUser(streamer.uuid).single()) {
                            is Result.Success -> {
                                emit(
                                    effect = LiveStreamerCarouselEffect.ShowSuccessToast(
                                        messageRes = 2132018250
                                    )
                                )
                                emit(
                                    effect = LiveStreamerCarouselEffect.AnimateFollowingSuccess(
                                        position = position
                                    )
                                )
                                // Title and section are read again after the request, so the
                                // tracked values may differ from those at click time if state
                                // changed meanwhile.
                                val sectionLabel = state.title
                                val sectionPos = state.sectionPosition
                                LiveCarouselTracker.FollowUser(
                                    streamer = streamer,
                                    position = position,
                                    label = sectionLabel,
                                    sectionPosition = sectionPos
                                ).let { event ->
                                    IDNFirebaseAnalytics.trackEvent(
                                        event = event
                                    )
                                    // The completed follow goes to both Firebase and IDN
                                    // analytics, while the click itself went only to Firebase.
                                    trackIdnAnalyticsEvent(
                                        event = event
                                    )
                                }
                            }

                            is Result.Error -> {
                                // On failure, this waits one second, then clears the optimistic
                                // following flag and shows the error toast. The success branch has
                                // no such delay.
                                delay(1_000)
                                updateStreamerFollowing(
                                    streamer = streamer,
                                    isFollowing = false,
                                    position = position
                                )
                                emit(
                                    effect = LiveStreamerCarouselEffect.ShowErrorToast(
                                        messageRes = 2132018249
                                    )
                                )
                            }
                        }
                    }
                }
            }

            LiveStreamerCarouselIntent.ClickRetry -> {
                val api = state.api
                // Retry works only for carousels loaded through InitUrl, because only that path
                // sets api. Carousels filled by InitItems ignore it.
                if (api != null) {
                    val errorMessage = (state.status as? LiveStreamerCarouselViewState.Status.Error)?.message
                    setUiState {
                        copy(status = LiveStreamerCarouselViewState.Status.Error(message = errorMessage))
                    }
                    setUiState {
                        copy(
                            status = LiveStreamerCarouselViewState.Status.Loading
                        )
                    }
                    viewModelScope.launchJob {
                        when (val result = liveRepository.getStreamers(api).single()) {
                            is Result.Success -> {
                                val streamers = mapStreamerEntityToViewData(entity = result.data)
                                // Same mapping and status rule as the InitUrl fetch, so an empty
                                // retry result shows Empty.
                                val status = if (streamers.isNotEmpty()) {
                                    LiveStreamerCarouselViewState.Status.Idle
                                } else {
                                    LiveStreamerCarouselViewState.Status.Empty
                                }
                                setUiState {
                                    copy(
                                        items = streamers,
                                        status = status,
                                    )
                                }
                            }

                            is Result.Error -> {
                                setUiState {
                                    copy(
                                        status = LiveStreamerCarouselViewState.Status.Error(
                                            message = result.message
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            is LiveStreamerCarouselIntent.ClickStreamer -> {
                val item = intent.item
                val position = intent.position

                val username = item.username
                val linkString = Uri.Builder()
                    .scheme("idnapp")
                    .authority(IDNSchemeDeeplink.Host.LIVE.path)
                    .appendQueryParameter("user", username)
                    .build()
                // A non-null room is tracked as a live click and a null room as a profile click.
                // The same user link is emitted in both cases.
                if (item.room != null) {
                    val label = state.title
                    val sectionPosition = state.sectionPosition
                    LiveStreamerCarouselTracker.ClickLive(
                        streamer = item,
                        position = position,
                        label = label,
                        sectionPosition = sectionPosition
                    ).also(IDNFirebaseAnalytics::trackEvent)
                } else {
                    val label = state.title
                    val sectionPosition = state.sectionPosition
                    LiveStreamerCarouselTracker.ClickCreatorProfile(
                        streamer = item,
                        position = position,
                        label = label,
                        sectionPosition = sectionPosition
                    ).also(IDNFirebaseAnalytics::trackEvent)
                }
                emit(
                    effect = LiveStreamerCarouselEffect.OpenRoomByLink(
                        link = linkString
                    )
                )
                // The clicked position is stored so OnResume can mark that streamer's room as
                // ended.
                setUiState {
                    copy(lastStreamerClickedPosition = position)
                }
            }

            is LiveStreamerCarouselIntent.InitItems -> {
                val items = intent.items
                val title = intent.title
                val sectionPosition = intent.sectionPosition
                // An empty list goes straight to Empty, with no Loading step, because nothing is
                // fetched.
                val status = if (items.isNotEmpty()) {
                    LiveStreamerCarouselViewState.Status.Idle
                } else {
                    LiveStreamerCarouselViewState.Status.Empty
                }
                setUiState {
                    copy(
                        status = status,
                        title = title,
                        sectionPosition = sectionPosition,
                        items = items
                    )
                }
            }

            is LiveStreamerCarouselIntent.InitUrl -> {
                val api = intent.api
                val title = intent.title
                val sectionPosition = intent.sectionPosition
                // api is stored before the fetch so ClickRetry can request the same endpoint
                // again.
                setUiState {
                    copy(
                        title = title,
                        api = api,
                        sectionPosition = sectionPosition
                    )
                }
                setUiState {
                    copy(
                        status = LiveStreamerCarouselViewState.Status.Loading
                    )
                }
                viewModelScope.launchJob {
                    when (val result = liveRepository.getStreamers(api).single()) {
                        is Result.Success -> {
                            val streamers = mapStreamerEntityToViewData(entity = result.data)
                            // An empty successful response shows Empty rather than Error, and
                            // Error is reserved for Result.Error.
                            val status = if (streamers.isNotEmpty()) {
                                LiveStreamerCarouselViewState.Status.Idle
                            } else {
                                LiveStreamerCarouselViewState.Status.Empty
                            }
                            setUiState {
                                copy(
                                    items = streamers,
                                    status = status
                                )
                            }
                        }

                        is Result.Error -> {
                            setUiState {
                                copy(
                                    status = LiveStreamerCarouselViewState.Status.Error(
                                        message = result.message
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // lastStreamerClickedPosition is never cleared, so every later resume marks the same
            // room as ended again. Repeating this leaves the same result.
            LiveStreamerCarouselIntent.OnResume -> {
                val position = state.lastStreamerClickedPosition
                if (position != null) {
                    val copyItems = state.items
                    if (copyItems != null) {
                        // Only Streamer items with a room are updated. Any other item type at that
                        // position leaves state unchanged.
                        val itemClicked = copyItems[position] as? LiveCarouselDataView.Streamer
                        if (itemClicked != null) {
                            val room = itemClicked.room
                            if (room != null) {
                                // Mark the room of the last opened streamer as ended
                                val itemUpdated = itemClicked.copy(
                                    room = room.copy(
                                        isEnded = true
                                    )
                                )
                                val newItems = copyItems.toMutableList()
                                newItems[position] = itemUpdated
                                setUiState {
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
     * Position must index into the current items, otherwise the list assignment throws
     * IndexOutOfBoundsException. When items is null, the state keeps items null. The list is
     * copied, so the previous state list is not mutated.
     */
    private fun updateStreamerFollowing(streamer: LiveCarouselDataView.Streamer, isFollowing: Boolean, position: Int) {
        var newItems: MutableList<LiveCarouselDataView>? = null
        val updatedStreamer = streamer.copy(isFollowing = isFollowing)
        val items = state.items
        if (items != null) {
            val mutableItems = items.toMutableList().apply { this[position] = updatedStreamer }
            newItems = mutableItems
        }
        setUiState {
            copy(items = newItems)
        }
    }

    // Maps domain streamer cards to carousel view items
    private fun mapStreamerEntityToViewData(entity: List<LiveStreamerCard>): List<LiveCarouselDataView.Streamer> =
        entity.map { origin ->
            LiveCarouselDataView.Streamer(
                origin.uuid,
                origin.username,
                origin.name,
                origin.avatar,
                origin.isFollowing,
                origin.room?.let { room ->
                    LiveCarouselDataView.Streamer.Room(
                        room.roomIdentifier,
                        room.slug,
                        room.playbackUrl,
                        room.title,
                        LiveCarouselDataView.Streamer.Room.Category(
                            room.category.slug,
                            room.category.name
                        ),
                        room.plus?.let { plus ->
                            LiveCarouselDataView.Streamer.Room.Plus(
                                LiveCarouselDataView.Streamer.Room.Price(
                                    plus.price.amount,
                                    plus.price.currency
                                )
                            )
                        },
                        room.liveAt,
                        false
                    )
                }
            )
        }

    companion object {
        const val defaultIndex = 0
    }

}
