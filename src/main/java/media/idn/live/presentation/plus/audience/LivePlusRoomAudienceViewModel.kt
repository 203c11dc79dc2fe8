/*
 * Runs the audience screen of an IDN Live Plus room: init parses the room settings and, only when
 * the device's security status shows neither a compromised OS nor a hooked app, loads the room.
 * Loading then goes in this order: room detail, playback token, Activated state, PlayVideo effect,
 * room join, chat connection, onboarding check and swipe-clear check. Chat callbacks move onto
 * viewModelScope and feed handleEvent, which turns each event into state changes (status, viewers,
 * pinned chat, role access, video state) or effects (chats, gifts, announcements, user joins).
 * handleIntent turns screen intents into effects, analytics events and background calls for
 * following, sharing and payments. The flags isChatConnectStarted and isChatJoined decide whether
 * onCleared releases the chat repository.
 */
package media.idn.live.presentation.plus.audience

import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.singleOrNull
import media.idn.core.base.MviViewModel
import media.idn.core.framework.tracker.idnAnalytics.trackEvent
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.DeviceSecurityChecker
import media.idn.core.util.DeviceSecurityStatus
import media.idn.core.util.sentry.IDNLogger
import media.idn.domain.interactor.account.invoke
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.interactor.live.config.GetLiveRoomSettingsConfig.Companion.parseSettings
import media.idn.domain.model.isSuccessWithoutData
import media.idn.domain.repository.live.ILiveChatRepository
import media.idn.domain.interactor.live.LiveChatSession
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
 * roomSlug names the room for loading, joining and the playback token; position goes to the
 * explore, exit and suggestion trackers. A null securityChecker counts as a device that passes.
 * The state starts with an Idle chat and Loading status, and status becomes Activated only after
 * initialize has the room and a granted token.
 */
class LivePlusRoomAudienceViewModel(
    val roomSlug: String,
    private val position: Int,
    private val securityChecker: DeviceSecurityChecker?,
    val chatSession: LiveChatSession,
    internal val repositories: LiveRoomAudienceRepositories,
    internal val interactor: LiveRoomAudienceInteractors,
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

    /** The effect, sent from the room's pieces (SendChat, SendBubbleChat, countToShowTopGifter, PaymentResultCollector). */
    internal fun emitEffect(effect: BaseLiveRoomAudienceEffect) = sendEffect(effect)

    /**
     * Cancelled and set to null when a status event reports ENDED, so no status work keeps running
     * for a finished room.
     */
    internal var statusJob: Job? = null

    /**
     * Set when the chat server confirms the join; read only by onCleared to decide on releasing
     * the chat repository.
     */
    private var isChatJoined = false

    /**
     * Set just before connect is called, so a view model cleared while the join is still pending
     * still releases the chat repository.
     */
    private var isChatConnectStarted = false

    /** The loaded room as the domain gives it (the share sheet takes it). */
    private var liveRoom: LiveRoom? = null

    /**
     * Uuids of users whose entrance effect has already been shown. A HashSet ignores repeats, and
     * it lives as long as the view model, so a user who leaves and rejoins gets no second effect.
     */
    private val joinedUserUuids = HashSet<String>()

    /**
     * Lazy, so the device check runs once, at its first read in init. With no checker, both flags
     * are false and the room loads normally.
     */
    private val deviceSecurityStatus by lazy {
        securityChecker?.check() ?: DeviceSecurityStatus(isOSCompromised = false, isApplicationHooked = false)
    }

    /**
     * Settings are built before the security decision, so they are in the state even when loading
     * is blocked.
     */
    init {
        // Reads the "settings" array of the general config as IDNLIVEPLUS settings. Only entries
        // whose key matches one of availableSettings are kept and mapped. Missing config or a
        // missing array leaves settings null, and ClickSettings then sends nothing.
        val settings = interactor.liveRoomSettingsConfig.generalSettings
            ?.getAsJsonArray("settings")?.parseSettings(LiveType.IDNLIVEPLUS)
            ?.mapNotNull { setting ->
                LiveRoomSettingDataView.availableSettings
                    .find { it.key == setting.key }
                    ?.let { value -> LiveSettingMapper.map(setting, value, true) }
            }
        setState { it.copy(settings = settings) }

        // A device that fails the check gets only the warning: the room stays Loading and neither
        // the room nor the chat is ever contacted.
        if (!deviceSecurityStatus.isOSCompromised && !deviceSecurityStatus.isApplicationHooked) {
            initialize()
        } else {
            sendEffect(LivePlusRoomAudienceEffect.ShowSecurityWarning)
        }
    }

    /**
     * The whole load runs in one coroutine, so each step waits for the one before it; any
     * non-Success room result leaves the screen in Loading.
     */
    private fun initialize() {
        viewModelScope.launchSafe {
            // single() takes the flow's one emission; kotlinx throws if the flow emits nothing or
            // more than one value.
            val roomResult = repositories.liveRoomRepository.liveRoom(roomSlug, null).single()
            if (roomResult is Result.Success) {
                liveRoom = roomResult.data
                val loaded = LiveRoomAudienceMapper.toDataView(roomResult.data, null)
                // A refused token (no ticket) ends here: the screen is told and closes. A room not
                // yet live has no address: it is stored without one and plays once it goes live.
                val token = requestPlaybackToken(loaded) as? Result.Success ?: return@launchSafe
                val room = loaded.copy(playbackUrl = token.data)
                // The room and Activated status go into the state before any effect is sent, so
                // PlayVideo and the chat events that follow can read currentState.room.
                setState { it.copy(room = room, status = BaseLiveRoomAudienceViewState.Status.Activated, topGifterConfig = interactor.topGifterConfig()) }
                // A room that is not live yet carries no address, so no PlayVideo is sent; a later
                // LIVE status event starts playback.
                room.playbackUrl?.let { sendEffect(BaseLiveRoomAudienceEffect.PlayVideo(it)) }
                // Join comes before chat so roleAccess (for example ChatMuted) is set before the
                // user can type. The swipe-clear check comes last because it can suspend for the
                // configured start delay.
                joinRoom(room)
                connectChat(room)
                checkFeaturesOnboardingStart(this@LivePlusRoomAudienceViewModel)
                checkSwipeClearConfig()
            }
        }
    }

    /**
     * Shows the swipe-clear tooltip once the configured period has passed since it was last shown,
     * after the configured start delay.
     */
    internal suspend fun checkSwipeClearConfig() {
        // The tooltip shows when the time since the stored access reaches the period. For example,
        // with a period of 86,400,000 ms and a last access 3,600,000 ms ago, nothing happens. With
        // no stored time, lastAccess is 0, the elapsed time is the whole epoch time, and any set
        // period is reached. A null period turns the tooltip off.
        val swipeClearConfig = interactor.getLiveRoomSwipeClearConfig
        val lastAccess =
            repositories.liveConfigRepository.getLastOpenedTimeInMillsInSwipeClearHint().getData() ?: 0L
        val elapsedTime = System.currentTimeMillis() - lastAccess
        val threshold = swipeClearConfig.periodDuration.getData()
        if (threshold != null && elapsedTime >= threshold) {
            // A missing start duration means no wait. The current time is saved after the wait and
            // just before the effect.
            delay(swipeClearConfig.startDuration.getData() ?: 0L)
            repositories.liveConfigRepository.saveLastLiveRoomViewedTime(System.currentTimeMillis())
            sendEffect(BaseLiveRoomAudienceEffect.ShowSwipeClearTooltips)
        }
    }

    /**
     * Creates the payment from the package's name, product id and final amount. Success hands the
     * created payment to the top-up flow; an error sends its message to the screen.
     */
    private suspend fun checkoutGoldPackage(gold: LiveSuggestionDataView.TopUp.Gold) {
        when (
            val result =
                interactor.checkoutPayment.repository.createPayment(gold.name, gold.productId, gold.finalAmount)
        ) {
            is Result.Success -> sendEffect(BaseLiveRoomAudienceEffect.StartTopUpFlow(result.data))
            is Result.Error -> sendEffect(BaseLiveRoomAudienceEffect.CheckoutPaymentError(result.message))
        }
    }

    /**
     * Takes every chat-server event; one branch per event type either changes state or sends an
     * effect, and types not listed are ignored.
     */
    internal suspend fun handleEvent(event: ILiveEvent) {
        when (event) {
            is LiveStatusEvent -> {
                when (event.status) {
                    // LIVE re-requests the token and starts playback, which is how a room loaded
                    // before it went live begins playing.
                    LiveStatusEvent.Status.LIVE -> onRoomStatusUpdated()

                    LiveStatusEvent.Status.ENDED -> {
                        statusJob?.cancel()
                        statusJob = null

                        // With no room loaded, the state room stays null.
                        val updatedRoom = currentState.room?.copy(status = LiveRoomStatus.ENDED)
                        setState { it.copy(room = updatedRoom) }
                    }

                    else -> Unit
                }
            }

            is LiveSystemEvent -> handleSystemEvent(event)

            is LiveRoomViewerEvent -> setState {
                // Replaces the count with the server's total instead of adding to it; with no
                // room, nothing changes.
                it.copy(room = it.room?.copy(totalViewers = event.totalViewers))
            }

            is LiveChatEvent -> handleChatEvent(event)

            is LiveGiftEvent -> {
                // The sender's tier is looked up before the gift is shown, so each gift waits on a
                // repository call.
                val gift = revalidateGift(event)
                sendEffect(BaseLiveRoomAudienceEffect.NewGiftActivity(gift))
            }

            is LiveLoveLetterEvent -> {
                // Only love letters whose sender is the room's streamer are shown; all others are
                // dropped.
                if (event.sender.uuid == currentState.room?.streamer?.uuid) {
                    sendEffect(BaseLiveRoomAudienceEffect.NewLoveLetter(event))
                }
            }

            is LiveRoleAccessEvent -> {
                // True only when the event names a user whose uuid equals the signed-in account's.
                // A null user, a null uuid or no account gives false, and the role list is left as
                // it was.
                val isCurrentUser =
                    event.user?.uuid?.let { it == account?.uuid } ?: false
                // The event's access list replaces the whole roleAccess list; it is not merged
                // with it.
                if (isCurrentUser) setState { it.copy(roleAccess = event.access) }

                val message = event.message

                // A moderator assignment only updates the roles; it never shows a message or
                // deletes chats.
                if (event is LiveModeratorAssignedEvent) {
                    return
                }

                // The bottom sheet is shown only to the muted user and only when the event carries
                // a message. The muted user's chats are deleted for every viewer.
                if (event is LiveChatMutedEvent) {
                    if (isCurrentUser && message != null) {
                        val body = message.message
                        val title = message.title
                        sendEffect(BaseLiveRoomAudienceEffect.ShowMutedInformationBottomSheet(title, body))
                    }

                    event.user?.uuid?.let { userUuid ->
                        sendEffect(BaseLiveRoomAudienceEffect.DeleteUserChats(userUuid))
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Uses the room as it is in the state. A refused token stops here, after requestPlaybackToken
     * has already sent PlaybackTokenInvalid; otherwise the new address is stored, played, and the
     * room is joined again to refresh roleAccess.
     */
    private fun onRoomStatusUpdated() {
        viewModelScope.launchSafe {
            val room = currentState.room ?: return@launchSafe
            val streamUrl = (requestPlaybackToken(room) as? Result.Success)?.data ?: return@launchSafe
            setState { it.copy(room = room.copy(playbackUrl = streamUrl)) }
            sendEffect(BaseLiveRoomAudienceEffect.PlayVideo(streamUrl))
            joinRoom(room)
        }
    }

    private suspend fun joinRoom(room: LiveRoomAudienceDataView.Room) {
        // A successful join returns the user's role access list for the room. A failed join keeps
        // the roles already in the state.
        val joinResult = repositories.liveRoomRepository.joinRoom(room.slug).single()
        if (joinResult is Result.Success) {
            setState { it.copy(roleAccess = joinResult.data) }
        }
    }

    /**
     * The room's stream address once the backend grants its playback token (to a ticket holder
     * or its streamer; null for a room not yet live); an error, with PlaybackTokenInvalid sent,
     * when it is refused. A granted token's address is encrypted with the app's key, which is
     * empty (SecureEnvs): the room then plays the address its detail gives.
     */
    private suspend fun requestPlaybackToken(room: LiveRoomAudienceDataView.Room): Result<String?> {
        // Takes roomSlug from the view model and the streamer's uuid from the room passed in.
        val token = repositories.livePlusRepository.requestPlaybackToken(roomSlug, room.streamer.uuid).single()
        if (token is Result.Success) return token
        // A success without data falls back to the address the room already carries, which may be
        // null.
        if (token.isSuccessWithoutData()) return Result.Success(room.playbackUrl)
        // Any other result is a refusal: the screen is told, and the error goes back to the
        // caller, which then stops.
        sendEffect(LivePlusRoomAudienceEffect.PlaybackTokenInvalid)
        return token
    }

    /** Connects the room's chat (its IRC channel) once the room is joined. */
    private suspend fun connectChat(room: LiveRoomAudienceDataView.Room) {
        // roomId is set even when the room has no chat room id. Without a chat room id the method
        // returns before connecting, so both chat flags stay false and onCleared releases nothing.
        chatSession.roomId = room.slug
        chatSession.chatRoomId = room.chatRoomId ?: return
        isChatConnectStarted = true
        chatSession.connect(
            object : ILiveChatRepository.ConnectionListener() {
                // The pinned chat is fetched on every connect, so it is up to date after a first
                // connect and after a reconnect.
                override fun onConnected() {
                    viewModelScope.launch { fetchPinnedChat(room) }
                }

                // A Disconnected status makes handleClickChatBar ignore taps until onReconnected
                // sets the status back to Idle.
                override fun onDisconnected(userChatId: String, errorMessage: String?) {
                    viewModelScope.launch {
                        setState { it.copy(chatStatus = BaseLiveRoomAudienceViewState.ChatStatus.Disconnected) }
                    }
                }

                override fun onReconnected() {
                    viewModelScope.launch {
                        setState { it.copy(chatStatus = BaseLiveRoomAudienceViewState.ChatStatus.Idle) }
                        sendEffect(BaseLiveRoomAudienceEffect.ChatReconnected)
                    }
                }
            },
            object : ILiveChatRepository.EventListener() {
                // Events come through this listener. viewModelScope runs on the main dispatcher,
                // so state changes from each event happen on the main thread.
                override fun onEventReceived(event: ILiveEvent) {
                    viewModelScope.launch { handleEvent(event) }
                }

                // The chat config's message of the day, if there is one, is shown as a system
                // message each time the join is confirmed. Guests skip onChatJoined.
                override fun onChatJoined(chatRoomId: String) {
                    viewModelScope.launch {
                        isChatJoined = true
                        currentState.chatConfig?.motd?.let {
                            sendEffect(BaseLiveRoomAudienceEffect.NewSystemMessage(LiveRoomSystemMessageDataView(it)))
                        }
                        if (isLoggedIn) onChatJoined()
                    }
                }
            },
        )
    }

    private suspend fun fetchPinnedChat(room: LiveRoomAudienceDataView.Room) {
        // Returns quietly when the room has no chat room id or the server has no pinned chat; the
        // streamer's uuid is passed so the mapper can mark the streamer's messages.
        val pinned = chatSession.liveChatRepository.getPinnedChat(room.chatRoomId ?: return).getData() ?: return
        setState { it.copy(pinnedChat = LiveRoomChatMapper.mapPinnedChat(pinned, room.streamer.uuid)) }
    }

    /**
     * Looks up the sender's user and streamer tiers by level and passes whether the sender is the
     * room's streamer, so the mapper can style the chat.
     */
    internal suspend fun revalidateChat(
        room: LiveRoomAudienceDataView.Room,
        event: LiveChatEvent,
    ): LiveRoomChatDataView {
        // tierLevel is converted with toInt(); a null level skips the lookup and passes a null
        // tier.
        val userTier = event.user.tierLevel?.let { getUserTierDetail(it.toInt()) }
        val streamerTier =
            event.user.streamerTierLevel?.let { getStreamerTierDetail(it.toInt()) }
        return LiveRoomChatMapper.map(event, room.streamer.uuid == event.user.uuid, userTier, streamerTier)
    }

    private suspend fun revalidateGift(event: LiveGiftEvent): LiveRoomGiftDataView {
        val userTier = event.user.tierLevel?.let { getUserTierDetail(it.toInt()) }
        val streamerTier =
            event.user.streamerTierLevel?.let { getStreamerTierDetail(it.toInt()) }
        // The gift is stamped with the time it is received on the device, not a time sent by the
        // server.
        return LiveRoomChatMapper.mapGift(event, System.currentTimeMillis(), userTier)
    }

    private suspend fun revalidateBubbleChat(event: LiveChatEvent): LiveRoomBubbleChatDataView {
        val userTier = event.user.tierLevel?.let { getUserTierDetail(it.toInt()) }
        val streamerTier =
            event.user.streamerTierLevel?.let { getStreamerTierDetail(it.toInt()) }
        return LiveRoomChatMapper.mapBubbleChat(event, userTier, streamerTier)
    }

    /**
     * Acts only when the uuid is the room streamer's; following anyone else leaves the state
     * unchanged. It only ever sets isFollowing to true.
     */
    private fun updateFollowedStreamer(uuid: String) {
        val room = currentState.room ?: return
        if (currentState.room?.streamer?.uuid == uuid) {
            setState { current ->
                current.copy(room = room.copy(streamer = room.streamer.copy(isFollowing = true)))
            }
        }
    }

    /**
     * Besides the state, the repository stores whether the room is in PIP, so PIP is recorded
     * whenever the mode changes.
     */
    fun setRoomMode(mode: LiveRoomMode) {
        setState { it.copy(roomMode = mode) }
        repositories.liveConfigRepository.setLiveInPip(mode == LiveRoomMode.PIP)
    }

    /**
     * Read from the interactor on every access, so sign-in changes are seen without reloading the
     * room.
     */
    private val account: Account?
        get() = interactor.getAccount()

    val isLoggedIn: Boolean
        get() = interactor.getAccount.isLoggedIn()

    val isPortraitMode: Boolean
        get() = currentState.roomMode == LiveRoomMode.PORTRAIT

    /**
     * The flow's single result; getData gives null when the lookup has no data, and callers then
     * map without a tier.
     */
    private suspend fun getStreamerTierDetail(tierLevel: Int): StreamerTier? =
        repositories.streamerTierRepository.getTierDetail(tierLevel).single().getData()

    /**
     * Releases only when a connect was started or a join was confirmed; a room that never reached
     * connectChat has nothing to release.
     */
    override fun onCleared() {
        if (isChatJoined || isChatConnectStarted) chatSession.liveChatRepository.release()
        super.onCleared()
    }

    /**
     * Same lookup as getStreamerTierDetail, against the user tier repository.
     */
    private suspend fun getUserTierDetail(tierLevel: Int): UserTier? =
        repositories.userTierRepository.getTierDetail(tierLevel).single().getData()

    /**
     * The checks run in a fixed order. A bubble goes first (isBubble is nullable, and only true
     * counts), so a pinned bubble is shown as a bubble. A pinned chat then replaces the pinned
     * slot and is not added to the list. Only what is left becomes a normal chat.
     */
    private suspend fun handleChatEvent(event: LiveChatEvent) {
        if (event.isBubble == true) {
            val bubbleChat = revalidateBubbleChat(event)
            sendEffect(BaseLiveRoomAudienceEffect.NewBubbleChat(bubbleChat))
            return
        }
        if (event.isPinned) {
            // Pinned and normal chats need the loaded room for the streamer uuid; before the room
            // loads they are dropped.
            val room = currentState.room ?: return
            val pinnedChat = LiveRoomChatMapper.mapPinnedChat(event, room.streamer.uuid)
            setState { it.copy(pinnedChat = pinnedChat) }
            return
        }
        val room = currentState.room ?: return
        val chat = revalidateChat(room, event)
        sendEffect(BaseLiveRoomAudienceEffect.NewChat(chat))
    }

    /**
     * True when any entry in roleAccess is ChatMuted, whatever its type.
     */
    private fun hasChatMutedRole(): Boolean {
        return currentState.roleAccess.any { it is LiveRoleAccess.ChatMuted }
    }

    /**
     * Passed to the profile sheet; true when any entry in roleAccess is Moderator.
     */
    private fun hasModeratorRole(): Boolean {
        return currentState.roleAccess.any { it is LiveRoleAccess.Moderator }
    }

    private fun notifySentGiftToRoom(transaction: GiftTransaction) {
        // Works out the balance left after the gift for the Firebase user property. For example, a
        // balance of 1000 and a gift of 150 gold gives "850". With no gold price or no known
        // balance this step is skipped. The state's goldBalance is not changed here.
        transaction.gift.value.gold?.let { price ->
            val currentGold = currentState.goldBalance ?: return@let
            val remainingGold = currentGold - price.toInt()
            IDNFirebaseAnalytics.setUserProperties(listOf(Pair("total_gold", remainingGold.toString())))
        }
        viewModelScope.launchSafe {
            notifySentGift(transaction)
            // The chat server passes the gift on to the other viewers only: the room shows the
            // viewer's own gift itself.
            account?.let {
                sendEffect(BaseLiveRoomAudienceEffect.NewGiftActivity(LiveRoomChatMapper.mapSentGift(it, transaction, System.currentTimeMillis())))
            }
        }
    }

    /**
     * Handles server system events; each type below either changes the room state or sends an
     * effect, and some also send an analytics event.
     */
    internal suspend fun handleSystemEvent(event: LiveSystemEvent) {
        when (event) {
            is LiveSystemEvent.Announcement ->
                sendEffect(
                    BaseLiveRoomAudienceEffect.NewAnnouncement(LiveRoomAnnouncementDataView(event.message)),
                )

            is LiveSystemEvent.AudioMuted -> {
                // Unmuting sets videoState to null, which clears any video state, including a
                // paused one, not only the muted audio.
                val newCameraMode = if (event.isMuted) LiveRoom.VideoState.MUTED_AUDIO else null
                val updatedRoom = currentState.room?.copy(videoState = newCameraMode)
                setState { it.copy(room = updatedRoom) }
                // The tracking reads the room after setState, so the event carries the new video
                // state.
                if (event.isMuted) {
                    currentState.room?.let {
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.ViewMuteLive(it, currentState.roomMode)
                        )
                    }
                } else {
                    currentState.room?.let {
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.ViewUnmuteLive(it, currentState.roomMode)
                        )
                    }
                }
            }

            // Unpinning clears the pinned slot for every viewer.
            LiveSystemEvent.ChatUnpinned -> setState { it.copy(pinnedChat = null) }

            // A kicked viewer's room is marked ENDED, the same state a finished broadcast gets.
            LiveSystemEvent.RoomKicked -> {
                val updatedRoom = currentState.room?.copy(status = LiveRoomStatus.ENDED)
                setState { it.copy(room = updatedRoom) }
            }

            is LiveSystemEvent.ShowId -> {
                // Needs the signed-in account's short id; guests see nothing.
                val shortId = account?.shortID ?: return
                sendEffect(LivePlusRoomAudienceEffect.ShowUserId(shortId, event.duration))
            }

            is LiveSystemEvent.SystemMessage ->
                sendEffect(
                    BaseLiveRoomAudienceEffect.NewSystemMessage(LiveRoomSystemMessageDataView(event.message)),
                )

            is LiveSystemEvent.UserJoined -> onUserJoined(event)

            is LiveSystemEvent.VideoPaused -> {
                // Same as AudioMuted: resuming sets videoState to null.
                val newCameraMode =
                    if (event.isPaused) LiveRoom.VideoState.PAUSED_VIDEO else null
                val updatedRoom = currentState.room?.copy(videoState = newCameraMode)
                setState { it.copy(room = updatedRoom) }

                if (event.isPaused) {
                    currentState.room?.let {
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.ViewPauseLive(it, currentState.roomMode)
                        )
                    }
                } else {
                    currentState.room?.let {
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.ViewResumeLive(it, currentState.roomMode)
                        )
                    }
                }
            }
        }
    }

    /**
     * The join text is always sent. The entrance effect is sent only for a user with a uuid not
     * seen before who carries elteTor; every other join sends null for it.
     */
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
                // The user and streamer tiers are looked up only when their levels are present; a
                // missing level passes a null tier to the mapper.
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
        sendEffect(BaseLiveRoomAudienceEffect.NewUserJoined(viewUser, viewUserJoined))
    }

    /**
     * A disconnected chat ignores the tap without tracking. A guest gets Unauthorized and is
     * tracked. A muted user gets a toast and no editor. Everyone else gets the editor and is
     * tracked.
     */
    private fun handleClickChatBar() {
        if (currentState.chatStatus == BaseLiveRoomAudienceViewState.ChatStatus.Disconnected) return
        if (!isLoggedIn) {
            sendEffect(BaseLiveRoomAudienceEffect.Unauthorized)
            currentState.room?.let {
                IDNFirebaseAnalytics.trackEvent(
                    LiveRoomAudienceTracker.ClickChatBar(it, currentState.roomMode),
                )
            }
            return
        }
        if (hasChatMutedRole()) {
            val chatMutedRole =
                currentState.roleAccess.firstOrNull { it is LiveRoleAccess.ChatMuted } as? LiveRoleAccess.ChatMuted
                    ?: return
            // The mute type picks the message: CHANNEL for this room's chat, GLOBAL for all chats;
            // the when covers both types.
            val messageRes = when (chatMutedRole.type) {
                LiveRoleAccess.ChatMuted.Type.CHANNEL -> R.string.chat_muted_channel_information_message
                LiveRoleAccess.ChatMuted.Type.GLOBAL -> R.string.chat_muted_global_information_message
            }

            sendEffect(BaseLiveRoomAudienceEffect.ShowErrorToast(messageRes = messageRes))
        } else {
            // The chat is connected once the room is joined: the bar opens its editor.
            sendEffect(BaseLiveRoomAudienceEffect.OpenChatEditor)
            currentState.room?.let {
                IDNFirebaseAnalytics.trackEvent(
                    LiveRoomAudienceTracker.ClickChatBar(it, currentState.roomMode),
                )
            }
        }
    }

    /**
     * The sheet gets the user's uuid, whether the viewer holds the Moderator role, and the chat
     * snapshot used by the mute flow.
     */
    private fun showProfile(uuid: String, muteUserDataView: LiveMuteUserDataView) {
        sendEffect(
            BaseLiveRoomAudienceEffect.ShowProfileBottomSheet(uuid, hasModeratorRole(), muteUserDataView),
        )
    }

    /**
     * The base class handles the intent first; then this when picks a branch, and intents it does
     * not list do nothing here.
     */
    override fun handleIntent(intent: BaseLiveRoomAudienceIntent) {
        super.handleIntent(intent)
        when (intent) {
            BaseLiveRoomAudienceIntent.ClickChatBar -> handleClickChatBar()

            is BaseLiveRoomAudienceIntent.ClickUserBubbleChat -> {
                // A chat user without a uuid opens no profile. The snapshot for muting is stamped
                // with the tap time.
                val chat = intent.chatData
                val user = chat.user
                val uuid = user.uuid ?: return
                showProfile(
                    uuid,
                    LiveMuteUserDataView.create(uuid, user.name, user.colorCode, chat.message, System.currentTimeMillis()),
                )
            }

            is BaseLiveRoomAudienceIntent.ClickUserChat -> {
                val chat = intent.chatData
                val user = chat.user
                val uuid = user.uuid ?: return
                showProfile(
                    uuid,
                    LiveMuteUserDataView.create(uuid, user.name, user.colorCode, chat.message, System.currentTimeMillis()),
                )
            }

            is BaseLiveRoomAudienceIntent.LongClickUserChat -> {
                // Only an account whose isLiveModerator is true gets the ban sheet; guests and
                // other users get nothing.
                account?.let {
                    if (!it.isLiveModerator) return@let
                    sendEffect(BaseLiveRoomAudienceEffect.ShowBanUserBottomSheet(intent.chatData))
                }
            }

            is BaseLiveRoomAudienceIntent.SendBubbleChat -> {
                val message = intent.message
                // Sending runs in its own coroutine. The tracking below does not wait for it, so
                // it is sent whether the chat goes through or not.
                viewModelScope.launchSafe {
                    SendBubbleChat(this@LivePlusRoomAudienceViewModel, message)()
                }
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.SendChat(it, true, currentState.roomMode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.SendChat -> {
                val message = intent.message
                // A plain chat needs the loaded room; before loading, the message is dropped.
                currentState.room?.let { room ->
                    viewModelScope.launchSafe { SendChat(this@LivePlusRoomAudienceViewModel, message, room)() }
                }

                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.SendChat(it, false, currentState.roomMode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.AccountFollowedFromProfile -> {
                // The profile sheet has already done the follow, so here only the state is updated
                // and both trackers run.
                updateFollowedStreamer(intent.uuid)
                val eventTrackerData = intent.data
                currentState.room?.let {
                    val trackFollowUser = LiveRoomAudienceTracker.FollowUserMiniProfile(
                        it,
                        currentState.roomMode,
                        eventTrackerData
                    )
                    trackEvent(trackFollowUser)
                    IDNFirebaseAnalytics.trackEvent(trackFollowUser)
                }
            }

            is BaseLiveRoomAudienceIntent.FollowAccount -> {
                val uuid = intent.uuid
                // Guests are sent to sign in. Signed-in users see the streamer marked followed at
                // once, before the request; the request's result is not read.
                if (!isLoggedIn) {
                    sendEffect(BaseLiveRoomAudienceEffect.Unauthorized)
                } else {
                    updateFollowedStreamer(uuid)
                    viewModelScope.launchSafe {
                        repositories.accountRepository.follow(uuid).singleOrNull()
                    }
                }
            }

            is BaseLiveRoomAudienceIntent.ClickGiftBox -> {
                sendEffect(BaseLiveRoomAudienceEffect.OpenGiftBottomSheet)
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickGift(
                            it,
                            currentState.roomMode,
                            intent.sectionName,
                            intent.itemName,
                        ),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.GiftSent -> {
                // Both analytics pipelines get an event: Firebase gets SendGiftSuccessful, and the
                // in-house tracker gets SendGift.
                val transaction = intent.transaction
                notifySentGiftToRoom(transaction)
                val gift = transaction.gift
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.SendGiftSuccessful(it, gift, intent.position, currentState.roomMode),
                    )
                    trackEvent(
                        LiveRoomAudienceTracker.SendGift(it, gift, intent.position, currentState.roomMode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnDownloadGiftFailed -> {
                // Logged only while a room is loaded; without a throwable message the fallback
                // "Download failed" is used.
                currentState.room?.let {
                    IDNLogger.log(
                        LiveLogger.GiftError(
                            intent.gift,
                            it,
                            currentState.roomMode,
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
                            currentState.roomMode,
                            "Failed to send gift because chat disconnected",
                        ),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.SendGift -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.SendGift(it, intent.gift, intent.position, currentState.roomMode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnClickMuteUser -> {
                // Only opens the mute sheet; the mute request itself happens outside this view
                // model.
                sendEffect(BaseLiveRoomAudienceEffect.ShowMuteUserBottomSheet(intent.muteDataView))
            }

            is BaseLiveRoomAudienceIntent.OnMuteUserConfirmed -> {
                // Confirming is only tracked; the outcome comes back later as OnMuteUserSuccess or
                // OnMuteUserFailed.
                val snapshot = intent.muteDataView
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickMuteUser(room, snapshot, currentState.roomMode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnMuteUserFailed -> {
                // ALREADY_MUTED gives a warning toast and FORBIDDEN gives an error toast; the when
                // covers both states, so every failure shows one toast.
                val effect = when (intent.reason) {
                    MuteFailedState.ALREADY_MUTED ->
                        BaseLiveRoomAudienceEffect.ShowWarningToast(message = intent.message)
                    MuteFailedState.FORBIDDEN ->
                        BaseLiveRoomAudienceEffect.ShowErrorToast(message = intent.message)
                }
                sendEffect(effect)
            }

            is BaseLiveRoomAudienceIntent.OnMuteUserSuccess -> {
                // Without a message, success shows nothing and is not tracked.
                intent.message?.let { msg ->
                    sendEffect(BaseLiveRoomAudienceEffect.NewAnnouncement(LiveRoomAnnouncementDataView(msg)))
                    currentState.room?.let { room ->
                        IDNFirebaseAnalytics.trackEvent(
                            LiveRoomAudienceTracker.MuteUserSuccessful(room, intent.muteDataView, currentState.roomMode)
                        )
                    }
                }
            }

            is BaseLiveRoomAudienceIntent.OnPersonalLoveLetterOpened -> {
                // Tracked only when both a room and a signed-in account exist.
                currentState.room?.let { room ->
                    val mode = currentState.roomMode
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
                // The link opens even when no room is loaded; only the tracking needs the room.
                sendEffect(BaseLiveRoomAudienceEffect.OpenLink(intent.url))
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickExplore(it, intent.label, intent.url, position),
                    )
                }
            }

            // Exit only sends tracking; leaving the screen is handled elsewhere.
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
                // The sheet gets the stored domain room, and only when its slug matches the room
                // in the state; otherwise nothing opens.
                currentState.room?.let { room ->
                    // The share sheet takes the loaded room itself.
                    val shareData = liveRoom?.takeIf { it.slug == room.slug } ?: return@let
                    sendEffect(BaseLiveRoomAudienceEffect.OpenShareBottomSheet(shareData))
                }
            }

            is BaseLiveRoomAudienceIntent.RoomShared -> {
                val channel = intent.channel
                currentState.room?.let { room ->
                    submitShare(room, channel)
                }
            }

            is BaseLiveRoomAudienceIntent.ClickSuggestionAction -> {
                // Checkout runs in the background, and the click is tracked at once, before the
                // payment exists.
                val dataView = intent.dataView
                onTopUpSuggestionClicked(dataView.gold)
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickTopUpRecommendation(it, dataView, currentState.roomMode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.CloseSuggestion -> {
                val dataView = intent.dataView
                // Stores today's date as an ISO-8601 string (yyyy-MM-dd) before the suggestion is
                // dismissed.
                repositories.liveConfigRepository.setSuggestionTopup(LocalDate.now().toString())
                sendEffect(BaseLiveRoomAudienceEffect.DismissSuggestion)
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.CloseTopUpRecommendation(it, dataView, currentState.roomMode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnSuggestionBalanceInsufficient -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickGiftTopUp(it, intent.event, currentState.roomMode, position),
                    )
                }
                // The top-up sheet opens even when no room is loaded.
                sendEffect(BaseLiveRoomAudienceEffect.ShowTopUpBottomSheet())
            }

            is BaseLiveRoomAudienceIntent.OnSuggestionClosed -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.CloseGiftRecommendation(it, intent.event, currentState.roomMode, position),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnSuggestionDisplayed -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ViewGiftRecommendation(it, intent.event, currentState.roomMode, position),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnSuggestedGiftSendClicked -> {
                currentState.room?.let {
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ClickGiftRecommendation(it, intent.campaign, currentState.roomMode, position),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnSuggestedGiftSent -> {
                // Does the same room notice as GiftSent but sends no gift trackers.
                notifySentGiftToRoom(intent.transaction)
            }

            is BaseLiveRoomAudienceIntent.CancelPayment -> {
                // Cancelling and rejecting both go through handlePaymentResult with the
                // transaction's order id.
                cancelPayment(intent.transaction.orderId)
            }

            is BaseLiveRoomAudienceIntent.CloseInAppPurchase -> {
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.CloseInAppPurchase(
                            room,
                            currentState.roomMode,
                            intent.transaction,
                            intent.source,
                        ),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.OnOpenInAppPurchase -> {
                currentState.room?.let { room ->
                    IDNFirebaseAnalytics.trackEvent(
                        LiveRoomAudienceTracker.ViewInAppPurchase(room, intent.gold.pricing, currentState.roomMode),
                    )
                }
            }

            is BaseLiveRoomAudienceIntent.RejectedPayment -> {
                rejectedPayment(intent.transaction.orderId, intent.reason)
            }

            LivePlusRoomAudienceIntent.ToggleLandscapeClearScreen -> {
                // Flips the flag and sends the new value, for example false becomes true and the
                // icon is told true.
                val isClearScreen = !currentState.isLandscapeClearScreenEnabled
                setState { current -> current.copy(isLandscapeClearScreenEnabled = isClearScreen) }
                sendEffect(LivePlusRoomAudienceEffect.UpdateLandscapeClearScreenIcon(isClearScreen))
            }

            LivePlusRoomAudienceIntent.ScreenCastDetected -> {
                // Screen casting pauses playback; the stored address is left in place so
                // ScreenCastEnded can resume.
                sendEffect(LivePlusRoomAudienceEffect.PauseVideo)
            }

            LivePlusRoomAudienceIntent.ScreenCastEnded -> {
                // Resumes from the stored address; a room with no address stays paused.
                currentState.room?.playbackUrl?.let {
                    sendEffect(BaseLiveRoomAudienceEffect.PlayVideo(it))
                }
            }

            LivePlusRoomAudienceIntent.ClickSettings -> {
                // With no parsed settings, the tap does nothing.
                currentState.settings?.let {
                    sendEffect(LivePlusRoomAudienceEffect.ShowSettingsBottomSheet(it))
                }
            }

            is LivePlusRoomAudienceIntent.ClickResolutionOption -> {
                val resolutions =
                    intent.resolutions?.map { LiveResolutionDataView(it) }?.toMutableList() ?: mutableListOf()
                try {
                    // Sorting is skipped for zero or one entry. AUTO is added after sorting, so it
                    // is always first: one resolution X gives [AUTO, X].
                    if (resolutions.size > 1) resolutions.sortWith(ResolutionDescendingComparator())
                } catch (e: Exception) {
                    // Resolutions that can't be compared keep their original order
                }
                resolutions.add(0, LiveResolutionDataView.AUTO)

                sendEffect(LivePlusRoomAudienceEffect.ShowResolutionsBottomSheet(resolutions))
            }

            is LivePlusRoomAudienceIntent.SaveSelectedResolution -> {
                // An option whose resolution text is "Auto" is stored as null, and the stream is
                // told null instead of a resolution.
                val selectedResolution =
                    if (intent.resolution.resolution == "Auto") null
                    else intent.resolution

                setState { current -> current.copy(selectedResolution = selectedResolution) }

                sendEffect(
                    LivePlusRoomAudienceEffect.UpdateStreamResolution(selectedResolution?.resolution)
                )
            }

            is BaseLiveRoomAudienceIntent.OnPlayerError -> {
                // Player failures are logged with the uri and message only while a room is loaded.
                currentState.room?.let { room ->
                    IDNLogger.log(
                        LiveLogger.VideoPlayerError(room, currentState.roomMode, intent.uri, intent.detailMessage)
                    )
                }
            }

            BaseLiveRoomAudienceIntent.OnTopGifterOpened -> {
                // The sheet loads the ranks itself.
                sendEffect(BaseLiveRoomAudienceEffect.OpenTopGifter)
            }

            else -> Unit
        }
    }

    /**
     * The raw payload is handed to ProcessRawEvent in a coroutine, so a slow parse does not hold
     * up the intent.
     */
    private fun processRawEvent(rawEvent: String) {
        viewModelScope.launchSafe {
            ProcessRawEvent(this@LivePlusRoomAudienceViewModel, rawEvent)()
        }
    }

    private fun submitShare(
        room: LiveRoomAudienceDataView.Room,
        channel: String,
    ) {
        // Runs in the background; the share result is not read.
        viewModelScope.launchSafe {
            repositories.liveRoomRepository.shareRoom(room.slug, channel)
        }
    }

    /**
     * Wraps the suspending checkout so it can be started from handleIntent.
     */
    private fun onTopUpSuggestionClicked(gold: LiveSuggestionDataView.TopUp.Gold) {
        viewModelScope.launchSafe { checkoutGoldPackage(gold) }
    }

    /**
     * The cancel call's result is not read.
     */
    private fun cancelPayment(orderId: String) {
        handlePaymentResult({ id -> repositories.paymentRepository.cancelPayment(id).singleOrNull() }, orderId)
    }

    /**
     * The reason goes to the server with the order id; the result is not read.
     */
    private fun rejectedPayment(orderId: String, reason: String) {
        handlePaymentResult({ id -> repositories.paymentRepository.rejectedPayment(id, reason).singleOrNull() }, orderId)
    }

    /**
     * The action runs on the main dispatcher. Its result is thrown away, and the Any? return type
     * lets any repository call fit.
     */
    private fun handlePaymentResult(action: suspend (String) -> Any?, orderId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            action(orderId)
        }
    }
}
