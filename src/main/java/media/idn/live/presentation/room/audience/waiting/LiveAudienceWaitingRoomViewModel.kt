/*
 * Drives an audience waiting room for the live room named by roomSlug. It loads the room once on
 * creation, maps it into view data and moves the status through Loading, Scheduled, Live, Ended,
 * Deleted or Error. While the room is scheduled it subscribes to the room's audience event feed,
 * and a ScheduleTimedOut intent starts polling that reloads the room every CHECK_INTERVAL until it
 * leaves SCHEDULED. Follow and reminder intents flip their flag in state first and then call the
 * repositories in the background. On clearing, unless the status is Live, it cancels the polling
 * and unsubscribes from the feed.
 */
package media.idn.live.presentation.room.audience.waiting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveStreamer
import media.idn.domain.model.live.LiveType
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.live.ILiveRepository
import media.idn.domain.repository.live.ILiveRoomActivityRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.live.eventTracker.LiveAudienceWaitingRoomTracker2
import media.idn.live.framework.mapper.room.audience.LiveAudienceWaitingRoomMapper
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomViewState.Status

class LiveAudienceWaitingRoomViewModel(
    private val roomSlug: String,
    private val getAccount: GetAccount,
    private val accountRepository: IAccountRepository,
    private val liveRepository: ILiveRepository,
    private val liveRoomRepository: ILiveRoomRepository,
    private val liveRoomActivityRepository: ILiveRoomActivityRepository,
    private val userRepository: IUserRepository,
    private val userTierRepository: IUserTierRepository,
    @Suppress("UNUSED_PARAMETER") source: String?
) :
    MviViewModel<
            LiveAudienceWaitingRoomIntent,
            LiveAudienceWaitingRoomViewState,
            LiveAudienceWaitingRoomEffect>(
        LiveAudienceWaitingRoomViewState(Status.Idle),
    ) {

    companion object {
        /**
         * Delay in milliseconds between polls: 60 * 1000 = 60,000, one minute.
         */
        const val CHECK_INTERVAL = 60 * 1000L
    }

    /**
     * Read from currentState on every access, so it always reflects the latest setState.
     */
    private val room get() = currentState.room
    /**
     * Re-evaluated on every access; true whenever the account repository returns account data.
     */
    private val hasAccount get() = getAccount.repository.getAccount().data != null
    /**
     * Holds the most recent polling coroutine; each reschedule replaces it, so a cancel reaches
     * only the latest job.
     */
    private var checkJob: Job? = null

    /** The room loaded so far, or null before it loads. */
    fun currentRoom(): LiveAudienceWaitingRoomDataView.Room? = room

    init {
        // Starts the first load as soon as the view model exists, leaving the initial Idle state.
        handleIntent(LiveAudienceWaitingRoomIntent.CheckRoom)
    }

    override fun handleIntent(intent: LiveAudienceWaitingRoomIntent) {
        super.handleIntent(intent)
        when (intent) {
            LiveAudienceWaitingRoomIntent.CheckRoom -> {
                viewModelScope.launch {
                    loadRoom()
                }
            }

            LiveAudienceWaitingRoomIntent.ScheduleTimedOut -> {
                // The job is kept so that onCleared and the polling loop itself can cancel it.
                checkJob = viewModelScope.launch {
                    checkRoomPeriodically()
                }
            }

            is LiveAudienceWaitingRoomIntent.FollowAccount -> {
                // Logged-out users get only the Unauthorized effect and the state stays as it is.
                if (!getAccount.isLoggedIn()) {
                    sendEffect(LiveAudienceWaitingRoomEffect.Unauthorized)
                    return
                }
                // Flips the flag before the request, so the button updates at once; for example
                // false becomes true. Nothing changes while room is still null.
                setState {
                    copy(room = room?.let { it.copy(streamer = it.streamer.copy(isFollow = !it.streamer.isFollow)) })
                }
                // The follow result is not written back, so the state keeps the flipped value.
                viewModelScope.launch { followAccount(intent.accountSlug) }
            }

            LiveAudienceWaitingRoomIntent.AccountFollowedFromProfile -> {
                // Flips only the local flag, with no repository call.
                setState {
                    copy(room = room?.let { it.copy(streamer = it.streamer.copy(isFollow = !it.streamer.isFollow)) })
                }
            }

            LiveAudienceWaitingRoomIntent.OpenStreamerProfile -> {
                sendEffect(LiveAudienceWaitingRoomEffect.OpenStreamerProfile)
            }

            LiveAudienceWaitingRoomIntent.Share -> {
                // Share does nothing until the room has loaded.
                val origin = room ?: return
                val category = LiveCategory(
                    origin.category.slug,
                    origin.category.name,
                    false
                )
                val streamer = LiveStreamer(
                    origin.streamer.accountSlug,
                    origin.streamer.username,
                    origin.streamer.name,
                    origin.streamer.avatar,
                    null,
                    false
                )
                // Builds a domain LiveRoom from the view data. Status is fixed to SCHEDULED and
                // type to PERSONAL, and the fields the view data lacks are set to null, zero or
                // false.
                val liveRoom = LiveRoom(
                    origin.slug,
                    origin.roomId,
                    null,
                    origin.title,
                    origin.imageUrl,
                    0,
                    null,
                    null,
                    origin.scheduledAt,
                    category,
                    null,
                    streamer,
                    null,
                    LiveRoomStatus.SCHEDULED,
                    origin.isReminded,
                    null,
                    LiveType.PERSONAL,
                    null,
                    null,
                    false
                )
                sendEffect(LiveAudienceWaitingRoomEffect.OpenShareBottomSheet(liveRoom))
            }

            LiveAudienceWaitingRoomIntent.ToggleReminder -> {
                if (!getAccount.isLoggedIn()) {
                    sendEffect(LiveAudienceWaitingRoomEffect.Unauthorized)
                    return
                }

                // The lambda's it is the room before the flip; toggleReminder reads only its slug,
                // so the captured flag value does not matter.
                room?.let {
                    setState {
                        copy(room = room?.let { current -> current.copy(isReminded = !current.isReminded) })
                    }
                    viewModelScope.launch { toggleReminder(it) }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cleanup runs only when the status is not Live; in the Live case the poll job is not
        // cancelled and the feed is not unsubscribed.
        if (currentState.status !is Status.Live) {
            checkJob?.cancel()
            disconnect()
        }
    }

    private suspend fun loadRoom() {
        // Loading is shown before the repository flow emits anything.
        setState { copy(status = Status.Loading) }

        // Each emission of this flow reruns the whole branch below, including the feed
        // subscription and the tracking event.
        liveRoomRepository.liveRoom(roomSlug, null).collect { result ->
            when (result) {
                is Result.Success -> {
                    // Tier detail is fetched only when the streamer has a user tier level.
                    // single() throws unless that flow emits exactly one value.
                    val tier = result.data.streamer.tiers?.user?.level?.let { tierLevel ->
                        userTierRepository.getTierDetail(tierLevel).single().data
                    }
                    val room = LiveAudienceWaitingRoomMapper.map(result.data, tier)
                    // isFollow starts as whether an account exists, so a logged-in user sees true
                    // until getFollowInfo replaces it with the server value.
                    val streamer = room.streamer.copy(isFollow = hasAccount)
                    val newRoom = room.copy(streamer = streamer)

                    // Statuses other than these four leave the status at Loading with no room set.
                    when (result.data.status) {
                        LiveRoomStatus.SCHEDULED -> {
                            setState { copy(status = Status.Scheduled, room = newRoom) }
                            // An error of the room's feed reloads the room through CheckRoom; an event
                            // marks the room Live using the room captured here.
                            liveRoomActivityRepository.subscribeAudienceEvents(
                                newRoom.roomId,
                                { _, _ -> handleIntent(LiveAudienceWaitingRoomIntent.CheckRoom) },
                                { setState { copy(status = Status.Live, room = newRoom) } }
                            )

                            // currentState.room is the newRoom set just above, so the tracked
                            // event carries the freshly mapped room.
                            currentState.room?.let {
                                IDNFirebaseAnalytics.trackEvent(
                                    LiveAudienceWaitingRoomTracker2.ViewAudienceScheduleRoom(it)
                                )
                            }
                        }

                        LiveRoomStatus.LIVE -> {
                            setState { copy(status = Status.Live, room = newRoom) }
                        }

                        LiveRoomStatus.ENDED -> {
                            setState { copy(status = Status.Ended, room = newRoom) }
                        }

                        LiveRoomStatus.DELETED -> {
                            setState { copy(status = Status.Deleted, room = newRoom) }
                        }

                        else -> {}
                    }

                    // Follow info is fetched on the IO dispatcher, and only when an account
                    // exists.
                    if (hasAccount) {
                        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                            getFollowInfo(newRoom)
                        }
                    }
                }

                is Result.Error -> {
                    // Sets the status to Error and also sends the error type and message as a
                    // one-off effect.
                    setState { copy(status = Status.Error) }
                    sendEffect(LiveAudienceWaitingRoomEffect.Error(result.type, result.message))
                }
            }
        }
    }

    /**
     * Each pass reads the room once. On SCHEDULED it waits CHECK_INTERVAL and launches a new pass
     * as a separate job, so the chain lives on as a series of jobs. An error or an unlisted status
     * starts no new pass, which ends the chain. The room is stored as mapped, without the isFollow
     * adjustment that loadRoom applies.
     */
    private suspend fun checkRoomPeriodically() {
        liveRoomRepository.liveRoom(roomSlug, null).collect { result ->

            when (result) {
                is Result.Success -> {
                    val tier = result.data.streamer.tiers?.user?.level?.let { tierLevel ->
                        userTierRepository.getTierDetail(tierLevel).single().data
                    }
                    val room = LiveAudienceWaitingRoomMapper.map(result.data, tier)

                    when (result.data.status) {
                        LiveRoomStatus.SCHEDULED -> {
                            setState { copy(status = Status.Scheduled, room = room) }
                            delay(CHECK_INTERVAL)
                            // Still scheduled: check again after the interval
                            checkJob = viewModelScope.launch { checkRoomPeriodically() }
                        }

                        LiveRoomStatus.LIVE -> {
                            setState { copy(status = Status.Live, room = room) }
                            // checkJob is the job running this pass, so cancelling it ends the
                            // chain after the state update.
                            checkJob?.cancel()
                        }

                        LiveRoomStatus.ENDED -> {
                            setState { copy(status = Status.Ended, room = room) }
                            checkJob?.cancel()
                        }

                        LiveRoomStatus.DELETED -> {
                            setState { copy(status = Status.Deleted, room = room) }
                            checkJob?.cancel()
                        }

                        else -> {}
                    }
                }

                is Result.Error -> {}
            }
        }
    }

    private suspend fun followAccount(accountSlug: String) {
        // singleOrNull gives null instead of throwing when the flow is empty or emits more than
        // once; the result is discarded.
        accountRepository.follow(accountSlug).singleOrNull()
    }

    private suspend fun getFollowInfo(room: LiveAudienceWaitingRoomDataView.Room) {
        userRepository.getFollowCount(room.streamer.accountSlug).collect { response ->
            when (response) {
                is Result.Success -> {
                    // A missing isFollow counts as not following.
                    val isFollow = response.data.isFollow ?: false
                    // Built from the room passed in, not from currentState, so any state room
                    // change made since loadRoom, such as a reminder toggle, is overwritten here.
                    val newRoom = room.copy(
                        streamer = room.streamer.copy(isFollow = isFollow)
                    )
                    setState { copy(room = newRoom) }
                }

                is Result.Error -> {}
            }
        }
    }

    private suspend fun toggleReminder(room: LiveAudienceWaitingRoomDataView.Room) {
        // Only the slug is sent, through refreshStreamer; the reminder flag was already flipped in
        // state.
        liveRepository.refreshStreamer(room.slug)
    }

    private fun disconnect() {
        // Runs in a new IO scope because viewModelScope is cancelled when the view model is
        // cleared. cancel() ends that scope once the unsubscribe returns.
        CoroutineScope(Dispatchers.IO).launch {
            liveRoomActivityRepository.unsubscribe()
            cancel()
        }
    }
}
