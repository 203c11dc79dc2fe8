package media.idn.live.presentation.room.streamer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.invoke
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.interactor.live.config.GetLiveRoomSettingsConfig
import media.idn.domain.interactor.live.config.GetLiveRoomSettingsConfig.Companion.parseSettings
import media.idn.domain.interactor.live.config.GetLiveRoomTopGifterConfig
import media.idn.domain.model.Result
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.model.live.LiveGiftEvent
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoleAccessEvent
import media.idn.domain.model.live.LiveRoomViewerEvent
import media.idn.domain.model.live.LiveSystemEvent
import media.idn.domain.model.live.LiveEntity
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.repository.live.ILiveChatRepository
import media.idn.domain.repository.live.ILiveEntityRepository
import media.idn.domain.repository.live.ILiveRoomRepository
import media.idn.domain.repository.live.ILiveStreamingRepository
import media.idn.live.framework.mapper.room.LiveRoomChatMapper
import media.idn.live.framework.mapper.room.LiveRoomSystemEventMapper
import media.idn.live.framework.mapper.room.LiveSettingMapper
import media.idn.live.presentation.room.IChatDataView
import media.idn.live.presentation.room.LiveRoomPinnedChatDataView
import media.idn.live.presentation.room.LiveRoomSettingDataView
import media.idn.live.presentation.room.LiveRoomUserActivityDataView
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.live.presentation.widget.mute.MuteFailedState
import media.idn.live.eventTracker.LiveRoomStreamerTracker
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import org.json.JSONObject

/**
 * The streamer's broadcast room. ConnectToRoom loads the room and its ingest endpoint (Connected:
 * the camera broadcast starts; an OBS room is OBSConnected and goes live at once); once the
 * broadcast is up the screen sends StartLiveStream, which tells the backend the room is live.
 * Broadcast errors move the room to Reconnecting until [RECONNECT_TIMEOUT_MILLIS] has passed
 * (then ReconnectingFailed), or to ReconnectingNetworkIssue without a network. EndLiveStream
 * ends the room with its length in seconds (RoomEnded: the summary follows).
 * Once loaded the room joins its chat ([chatSession]): chats and gifts come in as effects, the
 * streamer's chats (pinned or not) go out, viewers coming in are told, and the streamer, a
 * moderator of the room once live, mutes a viewer from their chat.
 * The settings (the streamer's part of the `live_room_settings_general` remote config) mute the
 * streamer's sound or pause their video: the backend is told the room's video state, and the
 * screen mutes the microphone, sends the change as the stream's timed metadata (which no viewer
 * code reads) and, for a paused video, stops the time on air.
 */
class LiveRoomStreamerViewModel(
    private val roomSlug: String,
    val chatSession: LiveChatSession,
    private val liveRoomRepository: ILiveRoomRepository,
    private val entityRepository: ILiveEntityRepository,
    private val liveStreamingRepository: ILiveStreamingRepository,
    getAccount: GetAccount,
    private val getTopGifterConfig: GetLiveRoomTopGifterConfig,
    private val getSettingsConfig: GetLiveRoomSettingsConfig,
    private val clock: () -> Long = System::currentTimeMillis,
) : MviViewModel<LiveRoomStreamerIntent, LiveRoomStreamerViewState, LiveRoomStreamerEffect>(
    LiveRoomStreamerViewState()
) {

    /** Camera effects are for accounts holding the camera-effect permission. */
    val isCameraEffectAvailable: Boolean = getAccount()?.hasPermission(CAMERA_EFFECT) ?: false

    /** When the video was paused, for the length of the pause. */
    private var pausedAt: Long? = null

    /** Loads the room again (after a failed load). */
    fun reload() = handleIntent(LiveRoomStreamerIntent.ConnectToRoom)

    override fun handleIntent(intent: LiveRoomStreamerIntent) {
        super.handleIntent(intent)

        when (intent) {
            LiveRoomStreamerIntent.ConnectToRoom -> {
                // A retry after a failed reconnect gets a new reconnect window.
                setState { LiveRoomStreamerStateMapper(3)(copy(reconnectingStartTime = null)) as LiveRoomStreamerViewState }
                launchJob { connect() }
            }

            LiveRoomStreamerIntent.StartLiveStream -> {
                // Once per broadcast: a second report of the same connection changes nothing.
                if (currentState.status == LiveRoomStreamerViewState.Status.Live) return
                currentState.data ?: return
                launchJob { startLive() }
            }

            LiveRoomStreamerIntent.EndLiveStream -> {
                val data = currentState.data ?: return
                IDNFirebaseAnalytics.trackEvent(LiveRoomStreamerTracker.ClickEndLive(data))
                launchJob { endLive(data) }
            }

            is LiveRoomStreamerIntent.LiveStreamError -> onBroadcastError(intent.isNetworkConnected)

            is LiveRoomStreamerIntent.CheckSignalStrength -> {
                val signal = when (intent.signal) {
                    SignalStrength.EXCELLENT -> LiveRoomStreamerDataView.Signal.Excellent
                    SignalStrength.GOOD -> LiveRoomStreamerDataView.Signal.Good
                    SignalStrength.NORMAL -> LiveRoomStreamerDataView.Signal.Normal
                    SignalStrength.BAD -> LiveRoomStreamerDataView.Signal.Bad
                }
                sendEffect(LiveRoomStreamerEffect.UpdateSignal(signal))
            }

            LiveRoomStreamerIntent.ClickSwitchCamera -> {
                currentState.data?.let { IDNFirebaseAnalytics.trackEvent(LiveRoomStreamerTracker.SwitchCamera(it)) }
                sendEffect(LiveRoomStreamerEffect.SwitchCamera)
            }

            is LiveRoomStreamerIntent.SelectCameraEffect -> {
                setState { copy(filter = intent.cameraEffect) }
            }

            is LiveRoomStreamerIntent.ClickTopGifter -> {
                currentState.data?.let { sendEffect(LiveRoomStreamerEffect.OpenTopGifter(it.slug)) }
            }

            LiveRoomStreamerIntent.ClickChatBar -> sendEffect(LiveRoomStreamerEffect.OpenChatEditor)

            is LiveRoomStreamerIntent.SendChat -> sendChat(intent.message, pinned = false)

            is LiveRoomStreamerIntent.SendPinChat -> sendChat(intent.message, pinned = true)

            LiveRoomStreamerIntent.UnpinChat -> if (currentState.pinnedChat != null) launchJob {
                when (val result = chatSession.liveChatRepository.unpinChat(chatSession.chatRoomId)) {
                    is Result.Success -> setState { LiveRoomStreamerStateMapper(2)(it) as LiveRoomStreamerViewState }
                    is Result.Error -> sendEffect(LiveRoomStreamerEffect.ShowErrorToast(message = result.message))
                }
            }

            is LiveRoomStreamerIntent.ClickUserChat -> {
                val user = intent.chatData.user
                val uuid = user.uuid ?: return
                // The streamer's own chats are not for muting; a room not yet live gives no role.
                if (uuid == currentState.data?.streamer?.uuid || moderatorType == null) return
                val muteDataView = LiveMuteUserDataView.create(
                    uuid, user.name, user.colorCode, intent.chatData.message, intent.chatData.createdAtMillis
                )
                sendEffect(LiveRoomStreamerEffect.ShowMuteUserBottomSheet(muteDataView))
            }

            // The muted viewer's chats are struck from the room's list.
            is LiveRoomStreamerIntent.OnMuteUserSuccess ->
                sendEffect(LiveRoomStreamerEffect.DeleteUserChats(intent.muteDataView.uuid))

            is LiveRoomStreamerIntent.OnMuteUserFailed -> sendEffect(
                if (intent.reason == MuteFailedState.ALREADY_MUTED) {
                    LiveRoomStreamerEffect.ShowWarningToast(message = intent.message)
                } else {
                    LiveRoomStreamerEffect.ShowErrorToast(message = intent.message)
                }
            )

            // The toggles show the room's video state.
            LiveRoomStreamerIntent.ClickSettings -> currentState.settings?.let { settings ->
                val videoState = currentState.data?.videoState
                sendEffect(LiveRoomStreamerEffect.ShowSettingsBottomSheet(settings.map {
                    if (it is LiveRoomSettingDataView.Toggle) it.copy(isChecked = it.config.key == videoState?.value) else it
                }))
            }

            // A toggle turns its video state on, or off when it is the room's.
            is LiveRoomStreamerIntent.SelectSettingOption -> {
                val data = currentState.data ?: return
                val videoState = when (intent.setting.config) {
                    LiveRoomSettingDataView.Config.MUTE_AUDIO -> LiveRoom.VideoState.MUTED_AUDIO
                    LiveRoomSettingDataView.Config.PAUSE_VIDEO -> LiveRoom.VideoState.PAUSED_VIDEO
                    else -> return
                }
                sendEffect(LiveRoomStreamerEffect.DismissSettingBottomSheet)
                updateVideoState(data, videoState, enabled = data.videoState != videoState)
            }

            LiveRoomStreamerIntent.ClickUnpauseVideo -> currentState.data?.let {
                if (it.videoState == LiveRoom.VideoState.PAUSED_VIDEO) updateVideoState(it, LiveRoom.VideoState.PAUSED_VIDEO, enabled = false)
            }

            // The other intents (love letters) change nothing here.
            else -> Unit
        }
    }

    private fun updateVideoState(data: LiveRoomStreamerDataView, videoState: LiveRoom.VideoState, enabled: Boolean) {
        val isMute = videoState == LiveRoom.VideoState.MUTED_AUDIO
        IDNFirebaseAnalytics.trackEvent(
            when {
                isMute && enabled -> LiveRoomStreamerTracker.ClickMuteLive(data)
                isMute -> LiveRoomStreamerTracker.ClickUnmuteLive(data)
                enabled -> LiveRoomStreamerTracker.ClickPauseLive(data)
                else -> LiveRoomStreamerTracker.ClickResumeLive(data)
            }
        )
        launchJob {
            val result = withContext(IDNCoroutineDispatcher.ioDispatcher) {
                liveStreamingRepository.updateVideoState(videoState, enabled)
            }
            if (result is Result.Error) {
                sendEffect(LiveRoomStreamerEffect.ShowErrorToast(message = result.message))
                return@launchJob
            }
            setState { copy(data = this.data?.copy(videoState = if (enabled) videoState else null)) }
            // Sent as the stream's timed metadata, which no viewer code reads (the Plus room shows
            // the room's video state).
            val metaData = JSONObject().put("type", videoState.value).put("value", enabled).toString()
            val now = clock()
            when {
                isMute && enabled -> {
                    sendEffect(LiveRoomStreamerEffect.MuteAudio(metaData))
                    IDNFirebaseAnalytics.trackEvent(LiveRoomStreamerTracker.MuteLiveSuccessful(data))
                }
                isMute -> {
                    sendEffect(LiveRoomStreamerEffect.UnmuteAudio(metaData))
                    IDNFirebaseAnalytics.trackEvent(LiveRoomStreamerTracker.UnmuteLiveSuccessful(data))
                }
                enabled -> {
                    pausedAt = now
                    sendEffect(LiveRoomStreamerEffect.PauseVideo(metaData))
                    IDNFirebaseAnalytics.trackEvent(LiveRoomStreamerTracker.PauseLiveSuccessful(data))
                }
                else -> {
                    sendEffect(LiveRoomStreamerEffect.UnpauseVideo(metaData))
                    IDNFirebaseAnalytics.trackEvent(LiveRoomStreamerTracker.ResumeLiveSuccessful(data, now - (pausedAt ?: now)))
                    pausedAt = null
                }
            }
        }
    }

    /** The streamer's moderator role in the room (given when the room goes live), if any. */
    val moderatorType: LiveRoleAccess.Moderator.Type?
        get() = currentState.roleAccesses.filterIsInstance<LiveRoleAccess.Moderator>().firstOrNull()?.type

    private fun connectChat(data: LiveRoomStreamerDataView) {
        if (currentState.isChatConnected) return
        chatSession.roomId = data.slug
        chatSession.chatRoomId = data.chatRoomId ?: return
        launchJob {
            chatSession.connect(
                object : ILiveChatRepository.ConnectionListener() {},
                object : ILiveChatRepository.EventListener() {
                    override fun onEventReceived(event: ILiveEvent) =
                        LiveEventHandler(this@LiveRoomStreamerViewModel, if (event is LiveRoleAccessEvent) 1 else 0)(event)

                    override fun onChatJoined(chatRoomId: String) {
                        viewModelScope.launch {
                            setState { copy(isChatConnected = true) }
                            loadPinnedChat()
                        }
                    }
                },
            )
        }
    }

    private suspend fun loadPinnedChat() {
        val pinned = chatSession.liveChatRepository.getPinnedChat(chatSession.chatRoomId)
        (pinned as? Result.Success)?.data?.let { event -> setState { PinnedChatStateUpdater(event.toPinnedChat(), 0)(it) } }
    }

    /** The streamer's role accesses in the room, as a role access event for them gives them. */
    internal fun handleRoleAccessEvent(event: ILiveEvent) {
        val streamerUuid = currentState.data?.streamer?.uuid
        if (event is LiveRoleAccessEvent && event.user?.uuid == streamerUuid) setState { copy(roleAccesses = event.access) }
    }

    internal fun handleRoomActivityEvent(event: ILiveEvent) {
        val data = currentState.data ?: return
        when (event) {
            is LiveChatEvent -> if (event.isPinned) {
                setState { PinnedChatStateUpdater(event.toPinnedChat(), 1)(it) }
            } else {
                sendEffect(LiveRoomStreamerEffect.NewChat(LiveRoomChatMapper.map(event, event.user.uuid == data.streamer.uuid)))
            }

            // A gift counts in the room's statistic and plays in the room.
            is LiveGiftEvent -> {
                val gift = LiveRoomChatMapper.mapGift(event, clock())
                setState {
                    copy(
                        data = this.data?.copy(
                            statistic = LiveRoomStreamerStatisticDataView(
                                points = this.data.statistic.points + gift.gift.value.points,
                                count = this.data.statistic.count + 1,
                            )
                        )
                    )
                }
                sendEffect(LiveRoomStreamerEffect.NewGiftActivity(gift))
            }

            is LiveRoomViewerEvent -> setState { copy(data = this.data?.copy(viewCount = event.totalViewers)) }

            // A moderator unpinned the chat.
            LiveSystemEvent.ChatUnpinned -> setState { LiveRoomStreamerStateMapper(2)(it) as LiveRoomStreamerViewState }

            // A viewer came in: the room's activity line says so.
            // An entrance effect the viewer holds plays too.
            is LiveSystemEvent.UserJoined -> sendEffect(
                LiveRoomStreamerEffect.NewUserJoined(
                    LiveRoomUserActivityDataView(event.message),
                    event.user?.let { user -> event.elteTor?.let { LiveRoomSystemEventMapper.map(user, it, null, null) } },
                )
            )

            else -> Unit
        }
    }

    private fun sendChat(message: CharSequence, pinned: Boolean) {
        if (message.isBlank() || !currentState.isChatConnected) return
        launchJob {
            val result = if (pinned) chatSession.sendPinnedChat(message) else chatSession.sendChat(message)
            when (result) {
                is Result.Success -> {
                    sendEffect(LiveRoomStreamerEffect.ResetAndHideChatEditor)
                    val event = result.data ?: return@launchJob
                    if (pinned) {
                        setState { PinnedChatStateUpdater(event.toPinnedChat(), 0)(it) }
                    } else {
                        sendEffect(LiveRoomStreamerEffect.ChatSent(LiveRoomChatMapper.map(event, true)))
                    }
                }

                is Result.Error -> sendEffect(LiveRoomStreamerEffect.SendChatError(result.message.orEmpty()))
            }
        }
    }

    private fun LiveChatEvent.toPinnedChat() = LiveRoomPinnedChatDataView(
        message = message,
        user = LiveRoomPinnedChatDataView.User(
            uuid = user.uuid,
            name = user.name,
            avatar = user.avatar,
            role = if (user.uuid == currentState.data?.streamer?.uuid) IChatDataView.Role.Streamer else null,
        ),
    )

    override fun onCleared() {
        if (currentState.isChatConnected) chatSession.liveChatRepository.release()
        super.onCleared()
    }

    private suspend fun connect() {
        val room = withContext(IDNCoroutineDispatcher.ioDispatcher) {
            liveRoomRepository.liveRoom(roomSlug, null).first()
        }
        if (room is Result.Error) {
            setState { copy(status = LiveRoomStreamerViewState.Status.Idle) }
            sendEffect(LiveRoomStreamerEffect.Error(room.type, room.message))
            return
        }
        val liveRoom = (room as Result.Success).data
        if (liveRoom.status == LiveRoomStatus.ENDED || liveRoom.status == LiveRoomStatus.DELETED) {
            sendEffect(LiveRoomStreamerEffect.EntityNotFound)
            return
        }

        // The ingest endpoint of the room's live type.
        val entities = withContext(IDNCoroutineDispatcher.ioDispatcher) { entityRepository.fetchLiveEntity() }
        if (entities is Result.Error) {
            setState { copy(status = LiveRoomStreamerViewState.Status.Idle) }
            sendEffect(LiveRoomStreamerEffect.Error(entities.type, entities.message))
            return
        }
        val entity = (entities as Result.Success).data.find { it.type == liveRoom.liveType }
        if (entity == null) {
            sendEffect(LiveRoomStreamerEffect.EntityNotFound)
            return
        }

        val data = liveRoom.toDataView(entity)
        sendEffect(LiveRoomStreamerEffect.SetVideoQuality(data.liveType))
        // The top gifter button shows as the streamer's config says, when there is one.
        val topGifterConfig = (getTopGifterConfig.getStreamerTopGifterConfig() as? Result.Success)?.data?.let {
            LiveRoomStreamerDataView.TopGifterConfig(label = it.label, icon = it.icon.ifEmpty { null })
        }
        // The settings of the room's live type that the broadcast room knows.
        val settings = getSettingsConfig.generalSettings?.getAsJsonArray("settings")?.parseSettings(data.liveType)
            ?.mapNotNull { setting ->
                LiveRoomSettingDataView.streamerSettings.find { it.key == setting.key }
                    ?.let { LiveSettingMapper.map(setting, it, true) }
            }
        setState {
            copy(
                data = data,
                topGifterConfig = topGifterConfig,
                settings = settings,
                status = if (data.isObs) LiveRoomStreamerViewState.Status.OBSConnected
                else LiveRoomStreamerViewState.Status.Connected
            )
        }
        connectChat(data)
        // OBS already broadcasts: the room goes live without the camera.
        if (data.isObs) startLive()
    }

    private suspend fun startLive() {
        val result = withContext(IDNCoroutineDispatcher.ioDispatcher) {
            liveStreamingRepository.startLiveStream(roomSlug).first()
        }
        when (result) {
            is Result.Success -> setState {
                copy(
                    status = LiveRoomStreamerViewState.Status.Live,
                    reconnectingStartTime = null,
                    roleAccesses = result.data ?: roleAccesses,
                    data = data?.copy(
                        status = LiveRoomStatus.LIVE,
                        // A reconnect keeps the time the live began.
                        startedAt = data.startedAt ?: clock(),
                        entity = data.entity.copy(status = LiveRoomStreamerDataView.Entity.Status.BROADCASTING),
                    ),
                )
            }

            is Result.Error -> sendEffect(LiveRoomStreamerEffect.Error(result.type, result.message))
        }
    }

    private suspend fun endLive(data: LiveRoomStreamerDataView) {
        val startedAt = data.startedAt
        if (startedAt == null) {
            // Never live: nothing to end on the backend.
            setState { LiveRoomStreamerStateMapper(4)(this) as LiveRoomStreamerViewState }
            return
        }
        val duration = (clock() - startedAt) / 1000
        val result = withContext(IDNCoroutineDispatcher.ioDispatcher) {
            liveStreamingRepository.endLiveStream(roomSlug, duration)
        }
        when (result) {
            is Result.Success -> setState {
                (LiveRoomStreamerStateMapper(4)(this) as LiveRoomStreamerViewState).copy(data = this.data?.copy(duration = duration))
            }

            is Result.Error -> sendEffect(LiveRoomStreamerEffect.Error(result.type, result.message))
        }
    }

    /**
     * A broadcast error while connected or live: without a network the room waits for it; with
     * one it reconnects, first noting when reconnecting began, and gives up once that is
     * [RECONNECT_TIMEOUT_MILLIS] ago.
     */
    private fun onBroadcastError(isNetworkConnected: Boolean) {
        val status = currentState.status
        if (status == LiveRoomStreamerViewState.Status.Idle ||
            status == LiveRoomStreamerViewState.Status.Connecting ||
            status == LiveRoomStreamerViewState.Status.RoomEnded
        ) return

        val now = clock()
        val startedReconnecting = currentState.reconnectingStartTime
        setState {
            when {
                !isNetworkConnected -> LiveRoomStreamerStateMapper(5)(this)
                // The start is read from the room's clock.
                startedReconnecting == null ->
                    (LiveRoomStreamerStateMapper(7)(this) as LiveRoomStreamerViewState).copy(reconnectingStartTime = now)
                now - startedReconnecting >= RECONNECT_TIMEOUT_MILLIS -> LiveRoomStreamerStateMapper(8)(this)
                else -> LiveRoomStreamerStateMapper(7)(this)
            } as LiveRoomStreamerViewState
        }
    }

    private fun LiveRoom.toDataView(entity: LiveEntity) = LiveRoomStreamerDataView(
        slug = slug,
        roomIdentifier = roomIdentifier ?: slug,
        chatRoomId = chatRoomId,
        title = title,
        cover = thumbnail,
        status = status ?: LiveRoomStatus.READY,
        startedAt = if (status == LiveRoomStatus.LIVE) liveAt else null,
        scheduledAt = scheduledAt,
        category = LiveRoomStreamerDataView.Category(slug = category.slug, name = category.name),
        entity = LiveRoomStreamerDataView.Entity(
            key = entity.broadcastKey,
            url = entity.broadcastURL,
            status = if (entity.status == LiveEntity.Status.BROADCASTING) {
                LiveRoomStreamerDataView.Entity.Status.BROADCASTING
            } else {
                LiveRoomStreamerDataView.Entity.Status.READY
            },
        ),
        streamer = LiveRoomStreamerDataView.Streamer(
            uuid = streamer.uuid,
            avatar = streamer.avatar,
            name = streamer.name,
            username = streamer.username,
        ),
        statistic = LiveRoomStreamerStatisticDataView(
            points = statistic?.giftPointsReceived ?: 0,
            count = statistic?.totalGifts ?: 0,
        ),
        viewCount = totalViewers,
        liveType = liveType,
        plus = plus?.let {
            LiveRoomStreamerDataView.Plus(
                audienceQuota = it.audienceQuota,
                price = LiveRoomStreamerDataView.Plus.Price(it.price.amount, it.price.currency),
                transaction = it.transaction,
            )
        },
        duration = duration,
        isObs = isObs,
        videoState = videoState,
    )

    companion object {
        private const val CAMERA_EFFECT = "livestream.camera-effect"
        const val RECONNECT_TIMEOUT_MILLIS = 60_000L
    }
}
