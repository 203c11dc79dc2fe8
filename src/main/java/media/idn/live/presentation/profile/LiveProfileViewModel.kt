/*
 * ViewModel for a live profile screen that turns intents into view-state updates and one-shot
 * effects. Loading the signed-in user's own profile runs two flows in parallel, one for past
 * livestreams and one for scheduled rooms, and merges their results into one state. Loading
 * another user's profile collects the repository flow straight into state. Tapping a room picks an
 * effect from the kind of room, its transaction status and whether it is scheduled. Deleting a
 * scheduled room only edits the current state's list by index.
 */
package media.idn.live.presentation.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.getData
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.LiveCardMapper
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveStreamer
import media.idn.domain.model.live.LiveType
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.live.eventTracker.LiveProfileTracker

/**
 * Starts in Loading. The user repository supplies livestream pages, the tier repository supplies
 * one tier lookup per card that has a streamer level, and the live room repository supplies the
 * scheduled rooms.
 */
class LiveProfileViewModel(
    private val userRepository: IUserRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val liveRoomRepository: ILiveRoomRepository,
) : MviViewModel<LiveProfileIntent, LiveProfileViewState, LiveProfileEffect>(
    initialState = LiveProfileViewState(status = LiveProfileStateStatus.Loading)
) {

    override fun handleIntent(intent: LiveProfileIntent) {
        super.handleIntent(intent)
        when (intent) {
            is LiveProfileIntent.MyLivestreams -> {
                // No coroutine is launched here because getMyLivestream launches its own in
                // viewModelScope.
                getMyLivestream(page = intent.page)
            }

            is LiveProfileIntent.UserLivestream -> {
                // getUserLivestream is a suspend function, so it needs this launch.
                viewModelScope.launch {
                    getUserLivestream(
                        userId = intent.userId,
                        page = intent.page,
                    )
                }
            }

            is LiveProfileIntent.ChooseRoom -> {
                val event = LiveProfileTracker.ClickLive(
                    room = intent.room,
                    position = intent.position
                )
                IDNFirebaseAnalytics.trackEvent(event)
                val room = intent.room

                // A non-plus room opens only when it is not scheduled, so tapping a scheduled
                // regular room sends no effect. The return keeps every non-plus room out of the
                // transaction handling below.
                if (room !is LiveCardDataView.PlusRoom) {
                    if (room.isScheduled.not()) {
                        sendEffect(LiveProfileEffect.OpenRoom(room, intent.position))
                    }
                    return
                }

                // Plus rooms are routed by transaction status. PENDING opens the transaction page.
                // SUCCESS opens the room, or the preview if the room is scheduled. A null
                // transaction or any other status falls to the preview. For example, a scheduled
                // plus room with no transaction goes to OpenPlusPreview.
                when (room.transaction?.status) {
                    LivePlusTransaction.Status.PENDING -> {
                        sendEffect(LiveProfileEffect.OpenTransactionPage(
                                slug = room.slug,
                                status = LivePlusTransaction.Status.PENDING
                            )
                        )
                    }

                    LivePlusTransaction.Status.SUCCESS -> {
                        if (room.isScheduled) {
                            sendEffect(LiveProfileEffect.OpenPlusPreview(room, position = intent.position))
                        } else {
                            sendEffect(LiveProfileEffect.OpenPlusRoom(room, intent.position))
                        }
                    }

                    else -> {
                        sendEffect(LiveProfileEffect.OpenPlusPreview(room, position = intent.position))
                    }
                }
            }

            is LiveProfileIntent.ChooseWaitingRoom -> {
                viewModelScope.launch {
                    sendEffect(
                        LiveProfileEffect.OpenWaitingRoom(
                            room = intent.dataView,
                            position = intent.position,
                        )
                    )
                }
            }

            is LiveProfileIntent.ShowScheduledRoomOption -> {
                viewModelScope.launch {
                    // The list index from the intent travels as the effect's position, so the
                    // option sheet can send that same index back.
                    sendEffect(
                        LiveProfileEffect.ShowScheduledRoomOption(
                            room = intent.dataView,
                            position = intent.indexToDelete,
                        )
                    )
                }
            }

            is LiveProfileIntent.DeleteScheduledLiveItem -> {
                viewModelScope.launch {
                    // Removal happens only in local state. No repository call is made here.
                    deleteScheduledLive(indexToDelete = intent.indexToDelete)
                }
            }

            is LiveProfileIntent.OnScheduleDeleteClicked -> {
                sendEffect(
                    LiveProfileEffect.ShowDeleteScheduledRoomConfirmation(
                        room = intent.dataView,
                        position = intent.indexToDelete
                    )
                )
            }

            is LiveProfileIntent.OpenShareLiveScheduled -> {
                viewModelScope.launch {
                    val dataView = intent.dataView
                    // Rebuilds a domain LiveRoom from the scheduled-room view data so the share
                    // sheet gets a full room. Fields that view data lacks are null, zero or false,
                    // the avatar is not carried over, and the status is fixed to SCHEDULED.
                    // Arguments are positional, so their order must follow the LiveRoom
                    // constructor.
                    val category = LiveCategory(
                        dataView.category.slug,
                        dataView.category.name,
                        false,
                    )
                    val streamer = LiveStreamer(
                        uuid = dataView.streamer.uuid,
                        username = dataView.streamer.username,
                        name = dataView.streamer.name,
                        avatar = "",
                        isFollowing = false,
                    )
                    val room = LiveRoom(
                        dataView.slug,
                        null,
                        null,
                        dataView.title,
                        dataView.thumbnail,
                        0,
                        null,
                        null,
                        dataView.scheduledAt,
                        category,
                        null,
                        streamer,
                        null,
                        LiveRoomStatus.SCHEDULED,
                        null,
                        null,
                        dataView.liveType,
                        null,
                        null,
                        false,
                    )
                    sendEffect(
                        LiveProfileEffect.ShareBottomSheetOpened(
                            scheduledRoom = intent.dataView,
                            room = room
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds standalone states instead of calling setState, so getMyLivestream can merge the
     * result with the scheduled rooms. Scheduled cards are dropped. For example, three cards that
     * are all scheduled leave an empty list, and the state becomes Empty with the result's title
     * and message.
     */
    private fun getLivestreaming(userId: String, page: Int) = flow<LiveProfileViewState> {
        userRepository.getLivestreams(
            page = page,
            userId = userId,
        ).collect { result ->
            val newState = when (result) {
                is Result.Success -> {
                    val list = mapRoomCards(roomCards = result.data)
                        .filterNot { it.isScheduled }

                    if (list.isNotEmpty()) {
                        LiveProfileViewState(status = LiveProfileStateStatus.Success, roomCards = list)
                    } else {
                        LiveProfileViewState(
                            status = LiveProfileStateStatus.Empty(
                                title = result.title,
                                message = result.message
                            ),
                            roomCards = list
                        )
                    }
                }

                is Result.Error -> {
                    // An EMPTY error type is shown as the Empty status with the server's text, not
                    // as Error.
                    if (result.type == ResultError.EMPTY) {
                        LiveProfileViewState(
                            status = LiveProfileStateStatus.Empty(
                                title = result.title,
                                message = result.message
                            )
                        )
                    } else {
                        LiveProfileViewState(status = LiveProfileStateStatus.Error)
                    }
                }
            }
            // Emits one state for each repository result. getMyLivestream reads this flow with
            // single(), so the repository flow has to emit exactly one value or single() throws.
            emit(newState)
        }
    }

    /**
     * Maps the cards one at a time. When a card has a streamer tier level, the tier detail is
     * fetched and the data of its single emission is used. Otherwise the tier is null. A page of
     * ten leveled cards therefore makes ten tier lookups in a row.
     */
    private suspend fun mapRoomCards(roomCards: List<LiveRoomCard>): List<LiveCardDataView.Room> {
        return roomCards.map { roomCard ->
            val streamerTier = roomCard.streamer.tiers
                ?.streamer
                ?.level
                ?.let { level ->
                    streamerTierRepository.getTierDetail(tierId = level)
                }
                ?.single()
                ?.getData()

            LiveCardMapper.mapToDataView(
                data = roomCard,
                streamerTier = streamerTier,
            )
        }
    }

    // Loads the own livestreams and the scheduled rooms in parallel, then merges both into the state.
    private fun getMyLivestream(page: Int) {
        // The merge runs on the default dispatcher, while both repository flows are moved to the
        // IO dispatcher with flowOn.
        viewModelScope.launch(context = IDNCoroutineDispatcher.defaultDispatcher) {
            setState { it.copy(status = LiveProfileStateStatus.Loading) }

            // Without an account uuid the state becomes Error and neither request starts.
            val uuid = AccountWrapper.getAccount()?.uuid ?: run {
                setState { it.copy(status = LiveProfileStateStatus.Error) }
                return@launch
            }

            // Both async blocks start before either await, so the two requests run at the same
            // time in the same scope.
            val livestream = async {
                getLivestreaming(userId = uuid, page = page)
                    .flowOn(IDNCoroutineDispatcher.ioDispatcher)
                    .single()
            }

            val scheduleLive = async {
                getScheduledLivestream()
                    .flowOn(IDNCoroutineDispatcher.ioDispatcher)
                    .single()
            }

            // Nothing is written until both results are in, so the screen stays Loading until the
            // slower request finishes.
            val livestreamingState = livestream.await()
            val scheduledRoomsState = scheduleLive.await()

            // Only the livestream status decides the branch. getScheduledLivestream reports
            // Success even on error, so its status is never checked. In the else branch, roomCards
            // and scheduledRooms keep their earlier values because only the status is copied.
            when (livestreamingState.status) {
                is LiveProfileStateStatus.Success -> {
                    setState {
                        it.copy(
                            status = LiveProfileStateStatus.Success,
                            roomCards = livestreamingState.roomCards,
                            scheduledRooms = scheduledRoomsState.scheduledRooms,
                        )
                    }
                }

                is LiveProfileStateStatus.Empty -> {
                    // With no own livestreams, the Empty status is applied only when there are
                    // also no scheduled rooms. Otherwise scheduledRooms is set and the status
                    // becomes Success.
                    if (scheduledRoomsState.scheduledRooms?.scheduledRooms.isNullOrEmpty()) {
                        setState {
                            it.copy(
                                status = livestreamingState.status as LiveProfileStateStatus.Empty
                            )
                        }
                    } else {
                        // roomCards is not updated in this branch, so any cards from an earlier
                        // state stay in place.
                        setState {
                            it.copy(
                                status = LiveProfileStateStatus.Success,
                                scheduledRooms = scheduledRoomsState.scheduledRooms
                            )
                        }
                    }
                }

                else -> setState { it.copy(status = livestreamingState.status) }
            }
        }
    }

    /**
     * Converts the scheduled rooms into view data. A failed request is mapped to Success with no
     * scheduledRooms, so the merge treats it the same as having no scheduled rooms.
     */
    private fun getScheduledLivestream(): Flow<LiveProfileViewState> = flow {
        liveRoomRepository.scheduledLiveRooms().collect { result ->
            val newState = when (result) {
                is Result.Success -> {
                    val scheduledRooms = result.data
                        .map { room ->
                            LiveProfileDataView.ScheduledLiveRoom(
                                slug = room.slug,
                                thumbnail = room.thumbnail,
                                title = room.title,
                                scheduledAt = room.scheduledAt!!,
                                category = LiveProfileDataView.ScheduledLiveRoom.Category(
                                    slug = room.category.slug,
                                    name = room.category.name,
                                ),
                                streamer = LiveProfileDataView.ScheduledLiveRoom.Streamer(
                                    uuid = room.streamer.uuid,
                                    name = room.streamer.name,
                                    username = room.streamer.username,
                                ),
                                roomIdentifier = room.roomIdentifier!!,
                                liveType = room.liveType
                            )
                        }
                        .let { LiveProfileDataView.ScheduledLiveRooms(scheduledRooms = it) }

                    LiveProfileViewState(status = LiveProfileStateStatus.Success, scheduledRooms = scheduledRooms)
                }

                is Result.Error -> {
                    // This state leaves scheduledRooms at its default, which the Empty branch of
                    // the merge reads as having no scheduled rooms.
                    LiveProfileViewState(status = LiveProfileStateStatus.Success)
                }
            }
            emit(newState)
        }
    }

    private suspend fun deleteScheduledLive(indexToDelete: Int) {
        // A null list is treated as empty. filterIndexed removes only the matching position. For
        // example, with three rooms and index 1, rooms 0 and 2 remain. An index out of range
        // removes nothing.
        val scheduledRooms = currentState.scheduledRooms?.scheduledRooms ?: emptyList()
        val updatedScheduledRooms = scheduledRooms
            .filterIndexed { index, _ -> index != indexToDelete }

        // The status is set to Success even when the list becomes empty. Room cards are not
        // touched.
        setState {
            it.copy(
                status = LiveProfileStateStatus.Success,
                scheduledRooms = LiveProfileDataView.ScheduledLiveRooms(
                    scheduledRooms = updatedScheduledRooms,
                )
            )
        }

        // The effect is sent after the state update, so any reaction to it sees the shortened
        // list.
        sendEffect(LiveProfileEffect.ScheduledLiveItemDeleted)
    }

    /**
     * Unlike the own-profile path, scheduled cards are not filtered out and scheduled rooms are
     * not loaded. Every emission updates state directly, so a flow that emits more than once
     * updates the screen more than once.
     */
    private suspend fun getUserLivestream(userId: String, page: Int) {
        setState { it.copy(status = LiveProfileStateStatus.Loading) }
        userRepository.getLivestreams(
            page = page,
            userId = userId,
        ).collect { result ->
            when (result) {
                is Result.Success -> {
                    // Every mapped card is kept, including scheduled ones.
                    val roomCards = mapRoomCards(roomCards = result.data)
                    val status = if (roomCards.isNotEmpty()) {
                        LiveProfileStateStatus.Success
                    } else {
                        LiveProfileStateStatus.Empty(
                            title = result.title,
                            message = result.message
                        )
                    }
                    // Success and Empty both replace roomCards, so an empty page clears the cards
                    // shown before.
                    setState {
                        it.copy(
                            status = status,
                            roomCards = roomCards,
                        )
                    }
                }

                is Result.Error -> {
                    // Both error branches change only the status, so cards from an earlier load
                    // stay in state.
                    if (result.type == ResultError.EMPTY) {
                        setState {
                            it.copy(
                                status = LiveProfileStateStatus.Empty(
                                    title = result.title,
                                    message = result.message
                                ),
                            )
                        }
                    } else {
                        setState {
                            it.copy(status = LiveProfileStateStatus.Error)
                        }
                    }
                }
            }
        }
    }

}
