/*
 * Drives the audience view that pages through live rooms, and also runs the floating quest widget
 * and pushed suggestion events. On start it either shows the given default room at once and
 * appends related rooms behind it, or loads the related rooms with a loading status. Intents from
 * the UI then select rooms, request more rooms near the end of the list and drop an ended room.
 * They also move the quest through its states and pick an explore destination. Results reach the
 * UI as state updates or one-shot effects. The quest flow expects AttachQuestFloating before
 * StartLiveRoom can start a mission. A mission fetched earlier is cached in questMission so that
 * later attaches skip the fetch.
 */
package media.idn.live.presentation.room.audience.container

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.core.framework.tracker.idnAnalytics.trackEvent as trackAnalytics
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.invoke
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.interactor.live.SuggestionTopUp
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.getData
import media.idn.domain.model.live.LiveSuggestion
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.live.ILiveSuggestionRepository
import media.idn.domain.repository.quest.IQuestProgressRepository
import media.idn.domain.repository.quest.IQuestRepository
import media.idn.live.eventTracker.LiveRoomAudienceContainerTracker
import media.idn.live.framework.mapper.room.audience.LiveRoomAudienceContainerMapper
import media.idn.live.presentation.room.LiveSuggestionDataView

/**
 * Every repository and interactor is injected, and all UI-visible data lives in
 * LiveRoomAudienceContainerViewState, which starts with Idle status and no rooms.
 */
class LiveRoomAudienceContainerViewModel(
    defaultRoomPlaybackUrl: String?,
    private val defaultRoomSlug: String?,
    val liveConfigRepository: ILiveConfigRepository,
    private val liveRoomRepository: ILiveRoomRepository,
    private val getAccount: GetAccount,
    private val liveSuggestionRepository: ILiveSuggestionRepository,
    private val suggestionTopUp: SuggestionTopUp,
    private val questProgressRepository: IQuestProgressRepository,
    private val questRepository: IQuestRepository,
    private val questConfig: GetQuestConfig,
    private val authRepository: IAuthRepository
) : MviViewModel<
        LiveRoomAudienceContainerIntent,
        LiveRoomAudienceContainerViewState,
        LiveRoomAudienceContainerEffect>(
    initialState = LiveRoomAudienceContainerViewState(
        status = LiveRoomAudienceContainerViewState.Status.Idle
    )
) {
    // Slug of the room whose live session ended; dropped from the list once another room is selected
    var pendingSlug: String? = null
    /**
     * Set only when getQuestMission succeeds, and read by prepareQuest to take the cached path; it
     * is cleared on logout and in onCleared so that a stale mission is not reused.
     */
    private var questMission: Mission? = null

    init {
        // A null or blank slug means there is no room to show first, so the whole list comes from
        // the related-rooms request with a loading status.
        if (
            defaultRoomSlug != null &&
            !defaultRoomSlug.isBlank()
        ) {
            loadDefaultRoom(defaultRoomSlug, defaultRoomPlaybackUrl)
        } else {
            loadInitRelatedRooms()
        }

        val userUuid = getAccount()?.uuid
        // Only an account with a uuid subscribes to suggestion events, so guests never reach
        // onSuggestion.
        if (userUuid != null) {
            liveSuggestionRepository.subscribeSuggestionEvents(
                uuid = userUuid,
                onSuggestionEvent = { suggestionData ->
                    onSuggestion(suggestionData)
                }
            )
        }
    }

    /**
     * associateBy keeps the last image for each key, so two images with the same key leave only
     * the later one in the map.
     */
    private fun mapQuestImages(images: List<Mission.Image>) = images.associateBy { it.key }

    private fun getCurrentRoom(): LiveAudienceContainerDataView.Room? {
        // currentPosition stays null until the first RoomSelected intent, and getOrNull returns
        // null when the stored index is past the end of the list.
        val index = currentState.currentPosition ?: return null
        return currentState.rooms?.getOrNull(index)
    }

    private fun loadInitRelatedRooms() {
        // This is also the Reload path; it passes defaultRoomSlug, which may be null or blank
        // here.
        viewModelScope.launch {
            setState { copy(status = LiveRoomAudienceContainerViewState.Status.Loading) }

            liveRoomRepository.relatedRooms(
                defaultRoomSlug
            ).collect { rooms ->
                when (rooms) {
                    is Result.Success -> {
                        // An empty success still gives Empty status, with the result's title and
                        // message, and leaves any existing rooms untouched.
                        if (rooms.data.isEmpty()) {
                            setState { copy(status = LiveRoomAudienceContainerViewState.Status.Empty(rooms.title, rooms.message)) }
                            return@collect
                        }

                        val roomData = rooms.data.map { room ->
                            LiveRoomAudienceContainerMapper.map(room)
                        }

                        // Unlike loadNextRelatedRooms, this replaces the whole list rather than
                        // appending to it.
                        setState {
                            copy(
                                status = LiveRoomAudienceContainerViewState.Status.Idle,
                                rooms = roomData
                            )
                        }
                    }

                    is Result.Error -> {
                        // An EMPTY error shows the same Empty screen as an empty success; every
                        // other error type becomes an Error status carrying that type.
                        if (rooms.type == ResultError.EMPTY) {
                            setState { copy(status = LiveRoomAudienceContainerViewState.Status.Empty(rooms.title, rooms.message)) }
                        } else {
                            setState { copy(status = LiveRoomAudienceContainerViewState.Status.Error(rooms.type)) }
                        }
                    }
                }
            }
        }
    }

    private fun loadDefaultRoom(slug: String, playbackUrl: String?) {
        // Only the slug and playback URL are known yet; the first argument joins the slug with the
        // current time in milliseconds, so slug "abc" at 12345 gives "abc12345", and the other
        // fields stay null.
        val data = listOf(
            LiveAudienceContainerDataView.Room(
                "$slug${System.currentTimeMillis()}",
                null,
                slug,
                playbackUrl,
                null
            )
        )

        setState {
            copy(
                status = LiveRoomAudienceContainerViewState.Status.Idle,
                rooms = data
            )
        }

        // The default room is already in state with Idle status, so related rooms are appended in
        // the background without a loading screen.
        viewModelScope.launch {
            loadNextRelatedRooms(slug)
        }
    }

    private suspend fun loadNextRelatedRooms(
        slug: String?
    ) {
        // Failures and empty results are dropped silently, so a paging failure never changes
        // status; the user simply reaches the end of the list.
        liveRoomRepository.relatedRooms(slug)
            .collect { nextRooms ->
                when (nextRooms) {
                    is Result.Success -> {
                        if (nextRooms.data.isEmpty()) {
                            return@collect
                        }

                        val roomData = nextRooms.data.map { room ->
                            LiveRoomAudienceContainerMapper.map(room)
                        }

                        // If no list exists yet, the new rooms become the list.
                        val updatedRooms = currentState.rooms?.toMutableList()?.apply {
                            this@apply.addAll(roomData)
                        } ?: roomData

                        setState {
                            copy(
                                rooms = updatedRooms
                            )
                        }
                    }

                    is Result.Error -> { return@collect }
                }
            }
    }

    override fun handleIntent(intent: LiveRoomAudienceContainerIntent) {
        super.handleIntent(intent)

        when (intent) {
            is LiveRoomAudienceContainerIntent.RoomSelected -> {
                val position = intent.position
                val room = intent.room

                val currentRooms = currentState.rooms
                if (currentRooms != null) {
                    // Prefetching starts when the second-to-last room is selected, keyed by the
                    // last room's slug. With 10 rooms, selecting position 8 loads rooms related to
                    // the room at position 9.
                    if (position == currentRooms.size - 2) {
                        val slugQueue = currentRooms.last().slug
                        viewModelScope.launch {
                            loadNextRelatedRooms(slugQueue)
                        }
                    }
                }

                // The effect is sent before currentPosition changes, so getCurrentRoom still
                // returns the previous room until setState runs.
                sendEffect(LiveRoomAudienceContainerEffect.ActivateRoom(position))
                setState {
                    copy(
                        currentPosition = position
                    )
                }

                // With no ended room waiting, selection ends here.
                if (pendingSlug == null) {
                    return
                }

                // Every entry with the ended slug is removed, including copies that repeated
                // related-room loads may have appended.
                val tempRooms = currentState.rooms?.toMutableList()?.apply {
                    removeAll { room -> room.slug == pendingSlug }
                }

                setState {
                    copy(
                        rooms = tempRooms
                    )
                }
                // Cleared so that the removal happens once per EndLiveRoom.
                pendingSlug = null
            }
            LiveRoomAudienceContainerIntent.AttachQuestFloating -> {
                viewModelScope.launch(Dispatchers.Default) {
                    prepareQuest()
                }
            }
            LiveRoomAudienceContainerIntent.StartLiveRoom -> {
                viewModelScope.launch(Dispatchers.Default) {
                    // The Play state is what lets the quest code send StartQuestMission or
                    // StartMissionTimer once the quest reaches Start.
                    if (currentState.liveRoomState != LiveRoomState.Play) {
                        setState { copy(liveRoomState = LiveRoomState.Play) }
                    }

                    // If the quest is not yet in Start, prepareQuestFromCachedMission or
                    // getQuestMission starts it later when it sees the Play state.
                    if (currentState.questState != QuestState.Start) {
                        return@launch
                    }
                    sendEffect(LiveRoomAudienceContainerEffect.StartQuestMission)
                }
            }
            is LiveRoomAudienceContainerIntent.EndLiveRoom -> {
                val slug = intent.slug
                viewModelScope.launch(Dispatchers.Default) {
                    // The slug is only recorded here; the room leaves the list on the next
                    // RoomSelected.
                    pendingSlug = slug
                    setState { copy(liveRoomState = LiveRoomState.Stop) }
                }
            }
            LiveRoomAudienceContainerIntent.ClickQuestFloating -> {
                viewModelScope.launch(Dispatchers.IO) {
                    toQuestDetail()
                }
            }
            is LiveRoomAudienceContainerIntent.MissionComplete -> {
                trackAnalytics(
                    LiveRoomAudienceContainerTracker.MissionComplete
                )
            }
            is LiveRoomAudienceContainerIntent.Reload -> loadInitRelatedRooms()
            is LiveRoomAudienceContainerIntent.ChangeOrientation -> {
                // The stored mode is later sent with the quest widget click tracking.
                setState {
                    copy(
                        currentRoomMode = intent.roomMode
                    )
                }
            }
            LiveRoomAudienceContainerIntent.ClickExplorerButton -> {
                launchSafely(viewModelScope) {
                    processExplore()
                }
            }
        }
    }

    /**
     * Marks the view online, then takes one of three paths: logged out, cached mission or fresh
     * fetch.
     */
    private suspend fun prepareQuest() {
        setState {
            copy(
                isOnline = true
            )
        }

        if (!getAccount.isLoggedIn()) {
            // A running mission for a user who has logged out has its timer stopped and its
            // progress subscription for the active liveroom mission removed.
            if (currentState.questState == QuestState.Start) {
                sendEffect(LiveRoomAudienceContainerEffect.StopMissionTimer)
                questConfig.getActiveMissionSlug(QUEST_SOURCE)?.let {
                    questProgressRepository.unsubscribe(it)
                }
            }

            questMission = null
            setState { copy(questState = QuestState.NotAvailable) }
            return
        }

        // The cached path runs in its own coroutine, so this function returns without waiting for
        // it.
        questMission?.let {
            viewModelScope.launch(Dispatchers.Default) {
                prepareQuestFromCachedMission(it)
            }
            return
        }

        // Attached marks a fetch in progress; getQuestMission then moves the state to Start,
        // Skipped or NotAvailable.
        setState { copy(questState = QuestState.Attached) }
        viewModelScope.launch(Dispatchers.IO) {
            getQuestMission()
        }
    }

    private suspend fun prepareQuestFromCachedMission(mission: Mission) {
        val images = mission.images
        val keyedImages = mapQuestImages(images)

        // The widget images are attached even when the quest then turns out to be NotAvailable.
        sendEffect(LiveRoomAudienceContainerEffect.AttachQuestFloating(keyedImages))

        if (currentState.questState == QuestState.NotAvailable) {
            return
        }

        // The timer starts only if playback has already begun; otherwise StartLiveRoom sends
        // StartQuestMission later, because the state is now Start.
        if (currentState.liveRoomState == LiveRoomState.Play) {
            sendEffect(LiveRoomAudienceContainerEffect.StartMissionTimer)
        }

        setState { copy(questState = QuestState.Start) }
    }

    private suspend fun getQuestMission() {
        val config: GetQuestConfig = questConfig
        val slug = config.getActiveMissionSlug(QUEST_SOURCE)
        // With no active mission for this source, the widget never becomes usable.
        if (slug == null) {
            setState { copy(questState = QuestState.NotAvailable) }
            return
        }

        questRepository.getMissionBySlug(slug)
            .collect { missionResult ->
                viewModelScope.launch(Dispatchers.IO) {
                    when (missionResult) {
                        is Result.Success -> {
                            val mission = missionResult.data
                            // The mission is cached before the uuid check, so a Skipped user's
                            // next attach takes the cached path and can reach Start.
                            questMission = mission

                            val keyedImages = mapQuestImages(mission.images)
                            sendEffect(LiveRoomAudienceContainerEffect.AttachQuestFloating(keyedImages))

                            val userUuid = getAccount()?.uuid
                            if (userUuid.isNullOrBlank()) {
                                setState { copy(questState = QuestState.Skipped) }
                                return@launch
                            }

                            viewModelScope.launch(Dispatchers.Default) {
                                // StartQuestMission is sent only while playing; setting Start lets
                                // a later StartLiveRoom send it instead.
                                if (currentState.liveRoomState == LiveRoomState.Play) {
                                    sendEffect(LiveRoomAudienceContainerEffect.StartQuestMission)
                                }
                                setState { copy(questState = QuestState.Start) }
                            }
                        }

                        is Result.Error -> {
                            setState { copy(questState = QuestState.NotAvailable) }
                        }
                    }
                }
            }
    }

    private suspend fun toQuestDetail() {
        questConfig.let {
            // A missing URL, auth data or token each skips the effect quietly; the click is still
            // tracked below.
            val url = it.getUrl() ?: return@let it
            val auth = authRepository.getAuth().getData() ?: return@let it
            val token = auth.token ?: return@let it
            // The token is joined with "&", so URL U and token T produce U&access_token=T.
            val redirectUrl = "${url}" + "&access_token=" + token

            sendEffect(LiveRoomAudienceContainerEffect.OpenQuestProgress(redirectUrl))
            it
        }

        // Tracking runs even when the quest page was not opened, and it re-reads the URL from
        // questConfig.
        IDNFirebaseAnalytics.trackEvent(
            LiveRoomAudienceContainerTracker.ClickWidget(
                getCurrentRoom(),
                questConfig.getUrl(),
                currentState.currentRoomMode
            )
        )
    }

    private suspend fun processExplore() {
        // Requests page 1 of the "trending" list; single() takes the one result the flow emits,
        // and a missing or empty data list counts as no rooms.
        val hasTrending = liveRoomRepository.liveRooms(
            1,
            "trending",
            null
        ).single().getData().isNullOrEmpty().not()

        if (hasTrending) {
            sendEffect(LiveRoomAudienceContainerEffect.GoToTrendingRooms)
            return
        }

        val hasScheduled = liveRoomRepository.liveRooms(
            1,
            "terjadwal",
            null
        ).single().getData().isNullOrEmpty().not()

        // The fallback order is trending, then scheduled ("terjadwal"), then leaving the page.
        when {
            hasScheduled -> sendEffect(LiveRoomAudienceContainerEffect.GoToScheduledRooms)
            else -> sendEffect(LiveRoomAudienceContainerEffect.BackToPreviousPage)
        }
    }

    /** The shown room, if any. */
    @get:JvmName("shownRoom")
    val currentRoom: LiveAudienceContainerDataView.Room?
        get() = getCurrentRoom()

    /** A suggestion pushed to the viewer: a gift campaign or a top-up offer is told to the shown room. */
    private fun onSuggestion(suggestion: LiveSuggestion?) {
        // A null suggestion, or one the mapper turns into null, is ignored; otherwise the event
        // goes to a SuggestionEventProcessor built with this view model and 0.
        val event = suggestion?.let(LiveRoomAudienceContainerMapper::toSuggestionEvent) ?: return
        SuggestionEventProcessor(this, 0)(event)
    }

    /**
     * Public so that callers outside this class can push a suggestion to the UI as a
     * ShowSuggestionEvent effect.
     */
    fun showSuggestionEvent(suggestion: LiveSuggestionDataView) =
        sendEffect(LiveRoomAudienceContainerEffect.ShowSuggestionEvent(suggestion))

    /** The room list with [rooms] in place (a room's newer data). */
    fun updateRooms(rooms: List<LiveAudienceContainerDataView.Room>?) = setState { copy(rooms = rooms) }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled by the time onCleared runs, so the suspending
        // unsubscribe calls run in a new IO scope instead.
        CoroutineScope(Dispatchers.IO).launch {
            liveSuggestionRepository.unsubscribe()
            questConfig.getActiveMissionSlug(QUEST_SOURCE)?.let {
                questProgressRepository.unsubscribe(it)
            }
            questMission = null
        }
    }

    companion object {
        /**
         * This key selects the active mission slug in prepareQuest, getQuestMission and onCleared.
         */
        private const val QUEST_SOURCE = "liveroom"
    }
}
