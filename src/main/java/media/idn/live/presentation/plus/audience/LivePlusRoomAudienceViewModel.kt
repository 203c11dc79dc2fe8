package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.extension.toAnnotatedString
import media.idn.core.framework.tracker.idnAnalytics.trackEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.core.util.DeviceSecurityChecker
import media.idn.core.util.DeviceSecurityStatus
import media.idn.core.util.sentry.IDNLogger
import media.idn.domain.interactor.account.currentAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.interactor.live.config.GetLiveRoomSettingsConfig
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.isLiveModerator
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.model.live.LiveChatMutedEvent
import media.idn.domain.model.live.LiveGiftEvent
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LiveModeratorAssignedEvent
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoleAccessEvent
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveRoomViewerEvent
import media.idn.domain.model.live.LiveStatusEvent
import media.idn.domain.model.live.LiveSystemEvent
import media.idn.domain.model.live.LiveType
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.live.R
import media.idn.live.eventTracker.LiveRoomAudienceTracker
import media.idn.live.framework.interactor.LiveRoomAudienceInteractors
import media.idn.live.framework.mapper.room.LiveRoomChatMapper
import media.idn.live.framework.mapper.room.LiveRoomGiftEventMapper
import media.idn.live.framework.mapper.room.LiveRoomSystemEventMapper
import media.idn.live.framework.mapper.room.LiveSettingMapper
import media.idn.live.framework.mapper.room.audience.LiveRoomAudienceMapper
import media.idn.live.framework.repositories.LiveRoomAudienceRepositories
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.BaseLiveRoomAudienceViewState
import media.idn.live.presentation.room.LiveRoomAnnouncementDataView
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.LiveRoomGiftDataView
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.room.LiveRoomSystemMessageDataView
import media.idn.live.presentation.room.LiveRoomUserActivityDataView
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.presentation.widget.mute.MuteFailedState
import media.idn.live.presentation.widget.resolution.LiveResolutionDataView
import media.idn.live.util.log.LiveLogger

/**
 * Audience screen for an IDN Live Plus room. It loads and joins the room, turns chat session
 * events into state and effects, and tracks user actions.
 */
class LivePlusRoomAudienceViewModel(
    private val roomSlug: String,
    private val position: Int,
    private val securityChecker: DeviceSecurityChecker?,
    private val chatSession: LiveChatSession,
    private val repositories: LiveRoomAudienceRepositories,
    private val interactor: LiveRoomAudienceInteractors,
) :
    MviViewModel<BaseLiveRoomAudienceIntent, LivePlusRoomAudienceViewState, BaseLiveRoomAudienceEffect>(
        LivePlusRoomAudienceViewState(
            chatStatus = BaseLiveRoomAudienceViewState.ChatStatus.Idle,
            status = BaseLiveRoomAudienceViewState.Status.Loading,
        ),
    ) {

    companion object {
        const val defaultValue = 0
    }

    private var statusJob: Job? = null

    private val joinedUserUuids = HashSet<String>()

    /**
     * Without a checker the device is treated as neither compromised nor hooked. The check runs
     * once, on first access.
     */
    private val deviceSecurityStatus by lazy {
        securityChecker?.check() ?: DeviceSecurityStatus(isOSCompromised = false, isApplicationHooked = false)
    }

    init {
        // Null when the settings config has no value yet. Settings whose key is not in
        // availableSettings are dropped.
        val settings = interactor.liveRoomSettingsConfig.settings.value
            ?.let { GetLiveRoomSettingsConfig.filterByType(it, LiveType.IDNLIVEPLUS) }
            ?.mapNotNull { setting ->
                LiveRoomSettingDataView.availableSettings
                    .find { it.key == setting.key }
                    ?.let { value -> LiveSettingMapper.map(setting, value, true) }
            }
        // Settings are stored before the security check, so they are set even when the room is
        // never loaded.
        updateState { it.copy(availableSettings = settings) }

        // The room is loaded only when neither security flag is set; otherwise only the warning
        // effect is sent and the status stays Loading.
        if (!deviceSecurityStatus.isOSCompromised && !deviceSecurityStatus.isApplicationHooked) {
            initialize()
        } else {
            dispatchEffect(LivePlusRoomAudienceEffect.ShowSecurityWarning)
        }
    }

    private fun initialize() {
        viewModelScope.launchSafe {
            // single() requires the flow to emit exactly one value; an empty flow or a second
            // emission throws instead of returning a result.
            val roomResult = repositories.liveRoomRepository.getLiveRoom(roomSlug).single()
            if (roomResult is Result.Success) {
                val room = LiveRoomAudienceMapper.toDataView(roomResult.data)
                    .copy(streamUrl = requestPlaybackToken(null))
                updateState { it.copy(room = room) }
                // The room is stored before joining, so the roles from the join land on a state
                // that already has the room. The tooltip check comes last because it can delay.
                joinRoom(room)
                checkSwipeClearConfig()
            }
        }
    }

    private suspend fun checkSwipeClearConfig() {
        val swipeClearConfig = interactor.getLiveRoomSwipeClearConfig
        // A missing last-access time falls back to 0, so elapsed becomes the full epoch time in
        // milliseconds and any non-null threshold is passed.
        val lastAccess =
            swipeClearConfig.repository.getLastOpenedTimeInMillsInSwipeClearHint().getData() ?: 0L
        val elapsedTime = System.currentTimeMillis() - lastAccess
        val threshold = swipeClearConfig.thresholdInMs.getData()
        // A null threshold disables the tooltip. Example: last access 1_000_000, now 1_090_000,
        // threshold 60_000 gives elapsed 90_000, which is at least the threshold, so the tooltip
        // is shown.
        if (threshold != null && elapsedTime >= threshold) {
            delay(swipeClearConfig.delayInMs.getData() ?: 0L)
            // The timestamp is saved only after the delay finishes; if the coroutine is cancelled
            // during the delay, nothing is saved and the tooltip is not shown.
            interactor.getLiveRoomSwipeClearConfig.repository.saveLastLiveRoomViewedTime(System.currentTimeMillis())
            dispatchEffect(BaseLiveRoomAudienceEffect.ShowSwipeClearTooltips)
        }
    }

    private suspend fun checkoutGoldPackage(gold: LiveSuggestionDataView.TopUp.Gold) {
        when (
            val result =
                interactor.checkoutPayment.repository.checkout(gold.id, gold.sku, gold.price)
        ) {
            is Result.Success -> dispatchEffect(BaseLiveRoomAudienceEffect.StartTopUpFlow(result.data))
            is Result.Error -> dispatchEffect(BaseLiveRoomAudienceEffect.CheckoutPaymentError(result.message))
        }
    }

    private suspend fun handleEvent(event: ILiveEvent) {
        when (event) {
            is LiveStatusEvent -> {
                when (event.status) {
                    LiveStatusEvent.Status.LIVE -> onRoomStatusUpdated()

                    LiveStatusEvent.Status.ENDED -> {
                        statusJob?.cancel()
                        statusJob = null

                        // Stays null when the room has not loaded.
                        val updatedRoom = currentState.room?.copy(status = LiveRoomStatus.ENDED)
                        updateState { it.copy(room = updatedRoom) }
                    }

                    else -> Unit
                }
            }

            is LiveSystemEvent -> handleSystemEvent(event)

            is LiveRoomViewerEvent -> updateState {
                it.copy(room = it.room?.copy(viewerCount = event.viewers.toString()))
            }

            is LiveChatEvent -> handleChatEvent(event)

            is LiveGiftEvent -> {
                val gift = revalidateGift(event)
                dispatchEffect(BaseLiveRoomAudienceEffect.NewGiftActivity(gift))
            }

            is LiveLoveLetterEvent -> {
                // Only love letters sent by the streamer of this room are forwarded.
                if (event.sender.uuid == currentState.room?.streamer?.uuid) {
                    dispatchEffect(BaseLiveRoomAudienceEffect.NewLoveLetter(event))
                }
            }

            is LiveRoleAccessEvent -> {
                // A role event without a user, or for another user, never changes this viewer's
                // roles.
                val isCurrentUser =
                    event.user?.uuid?.let { AccountWrapper.isUserCurrent(it) } ?: false
                if (isCurrentUser) updateState { it.copy(availableRoles = event.roles) }

                val message = event.message

                // Roles are applied before this return, so a moderator assignment still updates
                // the current user's roles but shows nothing else.
                if (event is LiveModeratorAssignedEvent) {
                    return
                }

                // The explanation sheet is shown only to the muted user and only when the event
                // carries a message, while the muted user's chats are removed for every viewer.
                if (event is LiveChatMutedEvent) {
                    if (isCurrentUser && message != null) {
                        val body = message.message.toAnnotatedString()
                        val title = message.title
                        dispatchEffect(BaseLiveRoomAudienceEffect.ShowMutedInformationBottomSheet(title, body))
                    }

                    event.user?.uuid?.let { userUuid ->
                        dispatchEffect(BaseLiveRoomAudienceEffect.DeleteUserChats(userUuid))
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * On a LIVE status the playback token is fetched again and the room is joined again, reusing
     * the room held in state.
     */
    private fun onRoomStatusUpdated() {
        viewModelScope.launchSafe {
            // Ignored until the room has loaded.
            val room = currentState.room ?: return@launchSafe
            val streamUrl = requestPlaybackToken(null)
            updateState { it.copy(room = room.copy(streamUrl = streamUrl)) }
            joinRoom(room)
        }
    }

    private suspend fun joinRoom(room: LiveRoomAudienceDataView.Room) {
        val joinResult = repositories.liveRoomRepository.joinRoom(room.slug).single()
        if (joinResult is Result.Success) {
            // A failed join leaves the current roles unchanged.
            updateState { it.copy(availableRoles = joinResult.data.roles) }
        }
    }

    private suspend fun requestPlaybackToken(previousToken: String?): String? =
        repositories.playbackRepository.getPlaybackToken(roomSlug, previousToken).single().getData()

    private suspend fun revalidateChat(
        room: LiveRoomAudienceDataView.Room,
        event: LiveChatEvent,
    ): LiveRoomChatDataView {
        val userTier = event.user.tierLevel?.let { getUserTierDetail(it.toInt()) }
        val streamerTier =
            event.user.streamerTierLevel?.let { getStreamerTierDetail(it.toInt()) }
        return LiveRoomChatMapper.map(
            event,
            userTier,
            streamerTier,
            room.streamer.uuid == event.user.uuid,
        )
    }

    private suspend fun revalidateGift(event: LiveGiftEvent): LiveRoomGiftDataView {
        val userTier = event.user.tierLevel?.let { getUserTierDetail(it.toInt()) }
        val streamerTier =
            event.user.streamerTierLevel?.let { getStreamerTierDetail(it.toInt()) }
        return LiveRoomGiftEventMapper.map(event, userTier, streamerTier)
    }

    private suspend fun revalidateBubbleChat(event: LiveChatEvent): LiveRoomBubbleChatDataView {
        val userTier = event.user.tierLevel?.let { getUserTierDetail(it.toInt()) }
        val streamerTier =
            event.user.streamerTierLevel?.let { getStreamerTierDetail(it.toInt()) }
        return LiveRoomChatMapper.mapBubbleChat(event, userTier, streamerTier)
    }

    /**
     * Only the room's streamer is tracked, and the flag is only ever set to true.
     */
    private fun updateFollowedStreamer(uuid: String) {
        val room = currentState.room ?: return
        if (currentState.room?.streamer?.uuid == uuid) {
            updateState { current ->
                current.copy(room = room.copy(streamer = room.streamer.copy(isFollowing = true)))
            }
        }
    }

    fun setRoomMode(mode: LiveRoomMode) {
        updateState { it.copy(mode = mode) }
        // The picture-in-picture flag is true only in PIP mode; every other mode sets it to false.
        repositories.pipRepository.setPictureInPictureMode(mode == LiveRoomMode.PIP)
    }

    private val account: Account?
        get() = interactor.getAccount.currentAccount()

    val isLoggedIn: Boolean
        get() = interactor.getAccount.isLoggedIn()

    val isPortraitMode: Boolean
        get() = currentState.mode == LiveRoomMode.PORTRAIT

    private suspend fun getStreamerTierDetail(tierLevel: Int): StreamerTier? =
        repositories.streamerTierRepository.getStreamerTierDetail(tierLevel).single().getData()

    /**
     * viewModelScope is already cancelled by the time onCleared runs, so the disconnect is
     * launched in a separate scope on the main dispatcher; launched in viewModelScope it would
     * never start.
     */
    override fun onCleared() {
        CoroutineScope(IDNCoroutineDispatcher.Main).launch { chatSession.disconnect() }
        super.onCleared()
    }

    private suspend fun getUserTierDetail(tierLevel: Int): UserTier? =
        repositories.userTierRepository.getUserTierDetail(tierLevel).single().getData()

    private suspend fun handleChatEvent(event: LiveChatEvent) {
        // Bubble chat is checked first, so a message flagged as both bubble and pinned is shown
        // only as a bubble chat. A null flag counts as false.
        if (event.isBubbleChat == true) {
            val bubbleChat = revalidateBubbleChat(event)
            dispatchEffect(BaseLiveRoomAudienceEffect.NewBubbleChat(bubbleChat))
            return
        }
        // A pinned chat replaces the pinned slot and is not added to the chat list; it is dropped
        // when no room is loaded yet.
        if (event.isPinned) {
            val room = currentState.room ?: return
            val pinnedChat = LiveRoomChatMapper.mapPinnedChat(event, room.streamer.uuid)
            updateState { it.copy(pinnedChat = pinnedChat) }
            return
        }
        // Regular chats that arrive before the room is loaded are dropped, because the streamer
        // uuid is needed to mark the streamer's own messages.
        val room = currentState.room ?: return
        val chat = revalidateChat(room, event)
        dispatchEffect(BaseLiveRoomAudienceEffect.NewChat(chat))
    }

    private fun hasChatMutedRole(): Boolean {
        return currentState.availableRoles.any { it is LiveRoleAccess.ChatMuted }
    }

    private fun hasModeratorRole(): Boolean {
        return currentState.availableRoles.any { it is LiveRoleAccess.Moderator }
    }

    /**
     * The remaining gold is computed only for analytics and the stored userGold is not changed.
     * Example: userGold 500 and a gift price of 120 log "380". Logging is skipped when either
     * value is null, but the gift notification is always sent.
     */
    private fun notifySentGift(transaction: GiftTransaction) {
        transaction.gift.value.gold?.let { price ->
            val currentGold = currentState.userGold ?: return@let
            val remainingGold = currentGold - price.toInt()
            IDNFirebaseAnalytics.logEvent(listOf(Pair("total_gold", remainingGold.toString())))
        }
        viewModelScope.launchSafe { chatSession.notifyGiftSent(roomSlug, transaction) }
    }

    private suspend fun handleSystemEvent(event: LiveSystemEvent) {
        when (event) {
            is LiveSystemEvent.Announcement ->
                dispatchEffect(
                    BaseLiveRoomAudienceEffect.NewAnnouncement(LiveRoomAnnouncementDataView(event.message)),
                )

            is LiveSystemEvent.AudioMuted -> {
                // Audio-muted and video-paused share the single videoState field, so unmuting
                // clears it to null even while video is paused, and the most recent event decides
                // the state.
                val newCameraMode = if (event.isMuted) LiveRoom.VideoState.MUTED_AUDIO else null
                val updatedRoom = currentState.room?.copy(videoState = newCameraMode)
                updateState { it.copy(room = updatedRoom) }
                if (event.isMuted) {
                    currentState.room?.let {
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.ViewMuteLive(it, currentState.mode)
                        )
                    }
                } else {
                    currentState.room?.let {
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.ViewUnmuteLive(it, currentState.mode)
                        )
                    }
                }
            }

            LiveSystemEvent.ChatUnpinned -> updateState { it.copy(pinnedChat = null) }

            // Being kicked is shown the same way as the stream ending.
            LiveSystemEvent.RoomKicked -> {
                val updatedRoom = currentState.room?.copy(status = LiveRoomStatus.ENDED)
                updateState { it.copy(room = updatedRoom) }
            }

            is LiveSystemEvent.ShowId -> {
                val shortId = account?.shortID ?: return
                dispatchEffect(LivePlusRoomAudienceEffect.ShowUserId(shortId, event.duration))
            }

            is LiveSystemEvent.SystemMessage ->
                dispatchEffect(
                    BaseLiveRoomAudienceEffect.NewSystemMessage(LiveRoomSystemMessageDataView(event.message)),
                )

            is LiveSystemEvent.UserJoined -> onUserJoined(event)

            is LiveSystemEvent.VideoPaused -> {
                val newCameraMode =
                    if (event.isPaused) LiveRoom.VideoState.PAUSED_VIDEO else null
                val updatedRoom = currentState.room?.copy(videoState = newCameraMode)
                updateState { it.copy(room = updatedRoom) }

                if (event.isPaused) {
                    currentState.room?.let {
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.ViewPauseLive(it, currentState.mode)
                        )
                    }
                } else {
                    currentState.room?.let {
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.ViewResumeLive(it, currentState.mode)
                        )
                    }
                }
            }
        }
    }

    private suspend fun onUserJoined(origin: LiveSystemEvent.UserJoined) {
        val viewUser = LiveRoomUserActivityDataView(origin.message)
        val user = origin.user
        val elteTor = origin.elteTor
        // The entrance effect is shown only once per user
        val viewUserJoined =
            if (user != null && elteTor != null && !joinedUserUuids.contains(user.uuid)) {
                user.uuid?.let { uuid ->
                    joinedUserUuids.add(uuid)
                }
                val userTier = origin.user?.tierLevel
                val tier = if (userTier != null) {
                    getUserTierDetail(userTier.toInt())
                } else {
                    null
                }

                val streamerTierLevel = origin.user?.streamerTierLevel
                val streamerTier = if (streamerTierLevel != null) {
                    getStreamerTierDetail(streamerTierLevel.toInt())
                } else {
                    null
                }

                LiveRoomSystemEventMapper.map(user, elteTor, tier, streamerTier)
            } else {
                null
            }
        // The join message is always dispatched; viewUserJoined is null when there is no user, no
        // entrance effect, or the user was already seen.
        dispatchEffect(BaseLiveRoomAudienceEffect.NewUserJoined(viewUser, viewUserJoined))
    }

    /**
     * While chat is Disconnected the click is ignored entirely, tracking included. A muted user
     * gets a toast and is neither connected nor tracked.
     */
    private fun handleClickChatBar() {
        if (currentState.chatStatus == BaseLiveRoomAudienceViewState.ChatStatus.Disconnected) return
        if (!isLoggedIn) {
            dispatchEffect(BaseLiveRoomAudienceEffect.Unauthorized)
            currentState.room?.let {
                IDNFirebaseAnalytics.trackEvent(
                    LiveRoomAudienceTracker.ClickChatBar(it, currentState.mode),
                )
            }
            return
        }
        if (hasChatMutedRole()) {
            // hasChatMutedRole has already matched, so this lookup is expected to succeed; the
            // return is only a guard.
            val chatMutedRole =
                currentState.availableRoles.firstOrNull { it is LiveRoleAccess.ChatMuted } as? LiveRoleAccess.ChatMuted
                    ?: return
            val messageRes = when (chatMutedRole.type) {
                LiveRoleAccess.ChatMuted.Type.CHANNEL -> R.string.chat_muted_channel_information_message
                LiveRoleAccess.ChatMuted.Type.GLOBAL -> R.string.chat_muted_global_information_message
            }

            dispatchEffect(BaseLiveRoomAudienceEffect.ShowErrorToast(messageRes = messageRes))
        } else {
            viewModelScope.launchSafe {
                chatSession.connect(roomSlug)
            }
            currentState.room?.let {
                IDNFirebaseAnalytics.trackEvent(
                    LiveRoomAudienceTracker.ClickChatBar(it, currentState.mode),
                )
            }
        }
    }

    private fun showProfile(uuid: String, muteUserDataView: LiveMuteUserDataView) {
        dispatchEffect(
            BaseLiveRoomAudienceEffect.ShowProfileBottomSheet(uuid, hasModeratorRole(), muteUserDataView),
        )
    }

    override fun processIntent(intent: BaseLiveRoomAudienceIntent) {
        // The base handling runs before the intents specific to this screen.
        super.processIntent(intent)
        when (intent) {
            BaseLiveRoomAudienceIntent.ClickChatBar -> handleClickChatBar()

            is BaseLiveRoomAudienceIntent.ClickUserBubbleChat -> {
                val chat = intent.chat
                val user = chat.user
                // Chats from users without a uuid open no profile.
                val uuid = user.uuid ?: return
                showProfile(
                    uuid,
                    LiveMuteUserDataView.from(uuid, user.name, user.avatarUrl, chat.message, chat.id),
                )
            }

            is BaseLiveRoomAudienceIntent.ClickUserChat -> {
                val chat = intent.chat
                val user = chat.user
                val uuid = user.uuid ?: return
                showProfile(
                    uuid,
                    LiveMuteUserDataView.from(uuid, user.name, user.avatarUrl, chat.message, chat.id),
                )
            }

            is BaseLiveRoomAudienceIntent.LongClickUserChat -> {
                account?.let {
                    // The ban sheet uses the account-level moderator flag, while the profile sheet
                    // uses the room roles from hasModeratorRole.
                    if (!it.isLiveModerator) return@let
                    dispatchEffect(BaseLiveRoomAudienceEffect.ShowBanUserBottomSheet(intent.chat))
                }
            }

            is BaseLiveRoomAudienceIntent.SendBubbleChat -> {
                val message = intent.message
                viewModelScope.launchSafe {
                    // Bubble chat uses the constructor slug and is sent even before the room
                    // loads; regular chat below needs the loaded room's slug.
                    chatSession.sendBubbleChat(roomSlug, message)
                }
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.SendChat(it, true, currentState.mode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.SendChat -> {
                val message = intent.message
                currentState.room?.let { room ->
                    viewModelScope.launchSafe {
                        chatSession.sendChat(room.slug, message)
                    }
                }

                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.SendChat(it, false, currentState.mode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.AccountFollowedFromProfile -> {
                updateFollowedStreamer(intent.uuid)
                val eventTrackerData = intent.followCountData
                currentState.room?.let {
                    val trackFollowUser = LiveRoomAudienceTracker.FollowUserMiniProfile(
                        it,
                        currentState.mode,
                        eventTrackerData
                    )
                    trackEvent(trackFollowUser)
                    IDNFirebaseAnalytics.trackEvent(trackFollowUser)
                }
            }

            is BaseLiveRoomAudienceIntent.FollowAccount -> {
                val uuid = intent.uuid
                if (!isLoggedIn) {
                    dispatchEffect(BaseLiveRoomAudienceEffect.Unauthorized)
                } else {
                    // The streamer is marked as followed before the request is made; the result of
                    // followAccount is not examined here.
                    updateFollowedStreamer(uuid)
                    viewModelScope.launchSafe {
                        interactor.followAccount(uuid)
                    }
                }
            }

            is BaseLiveRoomAudienceIntent.ClickGiftBox -> {
                dispatchEffect(BaseLiveRoomAudienceEffect.OpenGiftBottomSheet)
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickGift(
                            it,
                            currentState.mode,
                            intent.sectionName,
                            intent.itemName,
                        ),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.GiftSent -> {
                val transaction = intent.transaction
                notifySentGift(transaction)
                val gift = transaction.gift
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.SendGiftSuccessful(it, gift, intent.position, currentState.mode),
                    )
                    trackEvent(
                        LiveRoomAudienceTracker.SendGift(it, gift, intent.position, currentState.mode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnDownloadGiftFailed -> {
                currentState.room?.let {
                    IDNLogger.log(
                        LiveLogger.GiftError(
                            intent.gift,
                            it,
                            currentState.mode,
                            intent.throwable?.localizedMessage ?: "Download failed",
                        ),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnGiftConnectionError -> {
                currentState.room?.let {
                    IDNLogger.log(
                        LiveLogger.GiftError(
                            intent.gift,
                            it,
                            currentState.mode,
                            "Failed to send gift because chat disconnected",
                        ),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.SendGift -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.SendGift(it, intent.gift, intent.quantity, currentState.mode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnClickMuteUser -> {
                dispatchEffect(BaseLiveRoomAudienceEffect.ShowMuteUserBottomSheet(intent.muteDataView))
            }

            is BaseLiveRoomAudienceIntent.OnMuteUserConfirmed -> {
                val snapshot = intent.muteDataView
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickMuteUser(room, snapshot, currentState.mode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnMuteUserFailed -> {
                val effect = when (intent.reason) {
                    MuteFailedState.ALREADY_MUTED ->
                        BaseLiveRoomAudienceEffect.ShowWarningToast(message = intent.message)
                    MuteFailedState.FORBIDDEN ->
                        BaseLiveRoomAudienceEffect.ShowErrorToast(message = intent.message)
                }
                dispatchEffect(effect)
            }

            is BaseLiveRoomAudienceIntent.OnMuteUserSuccess -> {
                intent.message?.let { msg ->
                    dispatchEffect(BaseLiveRoomAudienceEffect.NewAnnouncement(LiveRoomAnnouncementDataView(msg)))
                    currentState.room?.let { room ->
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.MuteUserSuccessful(room, intent.muteDataView, currentState.mode)
                        )
                    }
                }
            }

            is BaseLiveRoomAudienceIntent.OnPersonalLoveLetterOpened -> {
                currentState.room?.let { room ->
                    val mode = currentState.mode
                    val event = intent.event
                    val user = account
                    if (user != null) {
                        val tracker = LiveRoomAudienceTracker.ViewAppreciation(room, mode, event, user)
                        IDNFirebaseAnalytics.trackEvent(tracker)
                        trackEvent(tracker)
                    }
                }
            }

            BaseLiveRoomAudienceIntent.ChangeToLandscapeMode -> {
                setRoomMode(LiveRoomMode.LANDSCAPE)
            }

            BaseLiveRoomAudienceIntent.ChangeToPipMode -> {
                setRoomMode(LiveRoomMode.PIP)
            }

            BaseLiveRoomAudienceIntent.ChangeToPortraitMode -> {
                setRoomMode(LiveRoomMode.PORTRAIT)
            }

            is BaseLiveRoomAudienceIntent.ClickExploreButton -> {
                dispatchEffect(BaseLiveRoomAudienceEffect.OpenLink(intent.url))
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickExplore(it, intent.label, intent.url, position),
                    )
                }
            }

            BaseLiveRoomAudienceIntent.Exit -> {
                currentState.room?.let {
                    val tracker = LiveRoomAudienceTracker.ExitLive(it, position)
                    trackEvent(tracker)
                    IDNFirebaseAnalytics.trackEvent(tracker)
                }
            }

            is BaseLiveRoomAudienceIntent.OnRawEventReceived -> {
                processRawEvent(intent.rawData)
            }

            BaseLiveRoomAudienceIntent.ClickShare -> {
                currentState.room?.let { room ->
                    val shareData = LiveRoomAudienceMapper.map(room)
                    dispatchEffect(BaseLiveRoomAudienceEffect.OpenShareBottomSheet(shareData))
                }
            }

            is BaseLiveRoomAudienceIntent.RoomShared -> {
                val channel = intent.channel
                currentState.room?.let { room ->
                    submitShare(room, channel)
                }
            }

            is BaseLiveRoomAudienceIntent.ClickSuggestionAction -> {
                val dataView = intent.dataView
                onTopUpSuggestionClicked(dataView.gold)
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickTopUpRecommendation(it, dataView, currentState.mode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.CloseSuggestion -> {
                val dataView = intent.dataView
                // The date is stored as ISO yyyy-MM-dd in the device's default time zone.
                interactor.suggestionTopUp.repository.saveSuggestionDismissedDate(LocalDate.now().toString())
                dispatchEffect(BaseLiveRoomAudienceEffect.DismissSuggestion)
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.CloseTopUpRecommendation(it, dataView, currentState.mode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnSuggestionBalanceInsufficient -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickGiftTopUp(it, intent.event, currentState.mode, position),
                    )
                }
                dispatchEffect(BaseLiveRoomAudienceEffect.ShowTopUpBottomSheet())
            }

            is BaseLiveRoomAudienceIntent.OnSuggestionClosed -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.CloseGiftRecommendation(it, intent.event, currentState.mode, position),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnSuggestionDisplayed -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ViewGiftRecommendation(it, intent.event, currentState.mode, position),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnSuggestedGiftSendClicked -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickGiftRecommendation(it, intent.campaign, currentState.mode, position),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnSuggestedGiftSent -> {
                notifySentGift(intent.transaction)
            }

            is BaseLiveRoomAudienceIntent.CancelPayment -> {
                cancelPayment(intent.transaction.orderId)
            }

            is BaseLiveRoomAudienceIntent.CloseInAppPurchase -> {
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.CloseInAppPurchase(
                            room,
                            currentState.mode,
                            intent.transaction,
                            intent.source,
                        ),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnOpenInAppPurchase -> {
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ViewInAppPurchase(room, intent.gold.pricing, currentState.mode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.RejectedPayment -> {
                rejectedPayment(intent.transaction.orderId, intent.reason)
            }

            LivePlusRoomAudienceIntent.ToggleLandscapeClearScreen -> {
                val isClearScreen = !currentState.isLandscapeClearScreen
                updateState { current -> current.copy(isLandscapeClearScreen = isClearScreen) }
                dispatchEffect(LivePlusRoomAudienceEffect.UpdateLandscapeClearScreenIcon(isClearScreen))
            }

            LivePlusRoomAudienceIntent.ScreenCastDetected -> {
                dispatchEffect(LivePlusRoomAudienceEffect.PauseVideo)
            }

            LivePlusRoomAudienceIntent.ScreenCastEnded -> {
                // Playback resumes only when a stream URL is known.
                currentState.room?.streamUrl?.let {
                    dispatchEffect(BaseLiveRoomAudienceEffect.PlayVideo(it))
                }
            }

            LivePlusRoomAudienceIntent.ClickSettings -> {
                currentState.availableSettings?.let {
                    dispatchEffect(LivePlusRoomAudienceEffect.ShowSettingsBottomSheet(it))
                }
            }

            is LivePlusRoomAudienceIntent.ClickResolutionOption -> {
                // A null list still yields a sheet with just the Auto option.
                val resolutions =
                    intent.resolutions?.map { LiveResolutionDataView(it) }?.toMutableList() ?: mutableListOf()
                try {
                    if (resolutions.size > 1) resolutions.sortByDescending { resolution -> resolution.heightPx }
                } catch (e: Exception) {
                    // Resolutions that can't be compared keep their original order
                }
                // Auto is inserted after sorting, so it always comes first. Example: heights 480,
                // 1080 and 720 become Auto, 1080, 720, 480.
                resolutions.add(0, LiveResolutionDataView.Auto)

                dispatchEffect(LivePlusRoomAudienceEffect.ShowResolutionsBottomSheet(resolutions))
            }

            is LivePlusRoomAudienceIntent.SaveSelectedResolution -> {
                // Any resolution named "Auto" maps to null, which means automatic quality in both
                // state and effect.
                val selectedResolution =
                    if (intent.resolution.name == "Auto") null
                    else intent.resolution

                updateState { current -> current.copy(streamQualityOption = selectedResolution) }

                dispatchEffect(
                    LivePlusRoomAudienceEffect.UpdateStreamResolution(selectedResolution?.name)
                )
            }

            is BaseLiveRoomAudienceIntent.OnPlayerError -> {
                currentState.room?.let { room ->
                    IDNLogger.log(
                        LiveLogger.VideoPlayerError(room, currentState.mode, intent.uri, intent.detailMessage)
                    )
                }
            }

            BaseLiveRoomAudienceIntent.OnTopGifterOpened -> {
                interactor.topGifter.repository.clearGifters()
            }

            else -> Unit
        }
    }

    private fun processRawEvent(rawEvent: String) {
        viewModelScope.launchSafe {
            // Raw events that cannot be parsed are dropped.
            chatSession.parseEvent(rawEvent)?.let { handleEvent(it) }
        }
    }

    private fun submitShare(
        room: LiveRoomAudienceDataView.Room,
        channel: String,
    ) {
        viewModelScope.launchSafe {
            repositories.liveRoomRepository.shareRoom(room.slug, channel)
        }
    }

    private fun onTopUpSuggestionClicked(gold: LiveSuggestionDataView.TopUp.Gold) {
        viewModelScope.launchSafe { checkoutGoldPackage(gold) }
    }

    private fun cancelPayment(orderId: String) {
        handlePaymentResult(repositories.paymentRepository::cancelPayment, orderId)
    }

    private fun rejectedPayment(orderId: String, reason: String) {
        handlePaymentResult({ id -> repositories.paymentRepository.rejectPayment(id, reason) }, orderId)
    }

    /**
     * The action runs on the main dispatcher and its result is ignored.
     */
    private fun handlePaymentResult(action: suspend (String) -> Any?, orderId: String) {
        viewModelScope.launch(IDNCoroutineDispatcher.Main) {
            action(orderId)
        }
    }
}
