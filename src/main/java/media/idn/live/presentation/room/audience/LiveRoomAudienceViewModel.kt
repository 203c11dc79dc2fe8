/*
 * Drives one audience page of a live room, from loading through chat to teardown. Construction
 * starts loadRoom, which maps the fetched room into state and then takes one of three paths. A
 * Plus room without a valid ticket queues its ticket page, an ended room stops there, and any
 * other room plays, joins, loads follow info and connects chat. Chat callbacks hop into
 * viewModelScope and pass room events to handleEvent, which turns them into effects or state.
 * Activate and Deactivate set isShown, which decides the starting status and when the queued
 * ticket page opens. onCleared releases the chat repository only if a connection was attempted.
 */
package media.idn.live.presentation.room.audience

import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.account.invoke
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.model.live.LiveGiftEvent
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveRoomViewerEvent
import media.idn.domain.model.live.LiveStatusEvent
import media.idn.domain.model.live.LiveSystemEvent
import media.idn.live.framework.mapper.room.LiveRoomSystemEventMapper
import media.idn.live.presentation.room.LiveRoomUserActivityDataView
import media.idn.domain.repository.live.ILiveChatRepository
import media.idn.live.framework.interactor.LiveRoomAudienceInteractors
import media.idn.live.framework.mapper.room.LiveRoomChatMapper
import media.idn.live.framework.mapper.room.audience.LiveRoomAudienceMapper
import media.idn.live.framework.repositories.LiveRoomAudienceRepositories
import media.idn.live.presentation.BaseLiveRoomAudienceEffect
import media.idn.live.presentation.BaseLiveRoomAudienceIntent
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.ChatStatus
import media.idn.live.presentation.BaseLiveRoomAudienceViewState.Status
import media.idn.live.presentation.widget.mute.LiveMuteUserDataView
import media.idn.core.util.sentry.IDNLogger
import media.idn.live.util.log.LiveLogger

/**
 * A free live room for its viewer: loads and joins the room, plays its stream, connects to its
 * chat (sending the viewer's chats, turning the room's events into chats, gifts and status),
 * follows its streamer and tells the chat of the viewer's gifts.
 */
class LiveRoomAudienceViewModel(
    val slug: String,
    private val playbackUrl: String?,
    val position: Int,
    private val timestamp: Long?,
    val chatSession: LiveChatSession,
    private val repositories: LiveRoomAudienceRepositories,
    private val interactors: LiveRoomAudienceInteractors,
) : MviViewModel<BaseLiveRoomAudienceIntent, LiveRoomAudienceViewState, BaseLiveRoomAudienceEffect>(
    LiveRoomAudienceViewState(),
) {

    /**
     * The domain room as loaded, used only by ClickShare; it stays null until a load succeeds, so
     * sharing does nothing before then.
     */
    private var liveRoom: LiveRoom? = null
    /**
     * Set only in onChatJoined; sendChat drops messages while it is false.
     */
    private var isChatConnected = false
    /**
     * Set after the chatRoomId check and just before connect, so onCleared releases the chat
     * repository only when a connection was actually attempted.
     */
    private var isChatConnectRequested = false

    /** Whether the page is the one shown, and a Plus room's ticket page still to open when it is. */
    private var isShown = false
    /**
     * Set by loadRoom and cleared by openTicketPage, so the ticket page opens at most once,
     * whether the load or Activate comes first.
     */
    private var ticketPageSlug: String? = null

    /**
     * A getter, not a stored value, so each check sees the account as it is at that moment.
     */
    private val isLoggedIn get() = interactors.getAccount.isLoggedIn()

    init {
        // The load starts as soon as the view model exists, before any Activate; the starting
        // status depends on isShown when the load finishes.
        viewModelScope.launch { loadRoom() }
    }

    private suspend fun loadRoom() {
        // single() expects exactly one emission and throws otherwise, ending this coroutine
        // without an Error effect.
        when (val result = repositories.liveRoomRepository.liveRoom(slug, null).single()) {
            is Result.Success -> {
                liveRoom = result.data
                // tier stays null when the streamer has no tier level; otherwise the load waits
                // for the tier lookup.
                val tier = result.data.streamer.tiers?.user?.level?.let { level ->
                    repositories.userTierRepository.getTierDetail(level).single().data
                }
                // The link's playback url, when it gives one, is played until the room's own is
                // known.
                val room = LiveRoomAudienceMapper.toDataView(result.data, tier).let {
                    // For example, a room with no playback url opened from a link carrying one
                    // plays the link's url; joinedAt always takes the constructor's timestamp.
                    it.copy(playbackUrl = it.playbackUrl ?: playbackUrl, joinedAt = timestamp)
                }
                // A Plus room is watched with a ticket: without one (swiped to), its ticket page
                // opens, as the room's card or link opens it, and nothing plays.
                val data = result.data
                // Worked cases: a purchased Plus room that is live or has ended falls through to
                // normal playback. An unpurchased Plus room, or a purchased one that is neither
                // live nor ended, takes this branch.
                if (data.isPlusLivestream() && !(data.isPurchased() && (data.hasEnded || data.isLive()))) {
                    // Status is left at its initial value, and no video, join or chat follows for
                    // this room.
                    setState { copy(room = room) }
                    ticketPageSlug = slug
                    // If the page is already shown, the ticket page opens now; otherwise Activate
                    // opens it later.
                    if (isShown) openTicketPage()
                    return
                }
                // An ended room only shows its data: nothing plays, no join is made and chat never
                // connects.
                if (room.status == LiveRoomStatus.ENDED) {
                    setState { copy(room = room, status = Status.Ended) }
                    return
                }
                setState {
                    copy(
                        room = room,
                        status = if (isShown) Status.Activated else Status.Deactivated,
                        topGifterConfig = interactors.topGifterConfig(),
                    )
                }
                // Playback is requested before the join call, so the video does not wait on it.
                room.playbackUrl?.let { sendEffect(BaseLiveRoomAudienceEffect.PlayVideo(it)) }
                // singleOrNull gives null for an empty or multi-value flow, and then the role list
                // keeps its default.
                repositories.liveRoomRepository.joinRoom(slug).singleOrNull()?.data?.let { roles -> setState { copy(roleAccess = roles) } }
                // Follow info is only asked for a logged-in viewer.
                if (isLoggedIn) loadFollowInfo(room)
                connectChat(room)
            }

            is Result.Error -> sendEffect(BaseLiveRoomAudienceEffect.Error(result.type))
        }
    }

    private fun openTicketPage() {
        val slug = ticketPageSlug ?: return
        ticketPageSlug = null
        sendEffect(LiveRoomAudienceEffect.OpenPlusPreview(slug))
    }

    /**
     * The follow flag is applied to the current state's room, not the passed one, so fields
     * changed since the load, such as viewer counts, are kept. A missing count or isFollow leaves
     * state unchanged.
     */
    private suspend fun loadFollowInfo(room: LiveRoomAudienceDataView.Room) {
        val isFollowing = repositories.userRepository.getFollowCount(room.streamer.uuid).single()
            .data?.isFollow ?: return
        setState { copy(room = this.room?.let { it.copy(streamer = it.streamer.withIsFollowing(isFollowing)) }) }
    }

    private suspend fun connectChat(room: LiveRoomAudienceDataView.Room) {
        chatSession.roomId = room.slug
        // roomId is set even when the room has no chat room id. In that case the method returns
        // before connect, so chat status keeps its initial value and sendChat drops every message.
        chatSession.chatRoomId = room.chatRoomId ?: return
        isChatConnectRequested = true
        chatSession.connect(
            object : ILiveChatRepository.ConnectionListener() {
                override fun onDisconnected(userChatId: String, errorMessage: String?) {
                    // Listener callbacks only launch into viewModelScope, so their state changes
                    // and effects go through the view model's scope.
                    viewModelScope.launch { setState { copy(chatStatus = ChatStatus.Disconnected) } }
                }

                override fun onReconnected() {
                    viewModelScope.launch {
                        setState { copy(chatStatus = ChatStatus.Idle) }
                        sendEffect(BaseLiveRoomAudienceEffect.ChatReconnected)
                    }
                }
            },
            object : ILiveChatRepository.EventListener() {
                override fun onEventReceived(event: ILiveEvent) {
                    viewModelScope.launch { handleEvent(event) }
                }

                // Joining the chat is what enables sending; a logged-in viewer's arrival is also
                // announced to the room.
                override fun onChatJoined(chatRoomId: String) {
                    viewModelScope.launch {
                        isChatConnected = true
                        setState { copy(chatStatus = ChatStatus.Idle) }
                        if (isLoggedIn) chatSession.announceJoinedRoom()
                    }
                }
            },
        )
    }

    private fun handleEvent(event: ILiveEvent) {
        // Events that arrive before the room is in state are dropped. The room is read once here,
        // and each copy below starts from that snapshot.
        val room = currentState.room ?: return
        when (event) {
            is LiveChatEvent -> {
                // The flag marks the streamer's own chats, e.g. a chat whose user uuid equals the
                // streamer's uuid maps as the streamer's.
                val chat = LiveRoomChatMapper.map(event, event.user.uuid == room.streamer.uuid)
                sendEffect(BaseLiveRoomAudienceEffect.NewChat(chat))
            }

            is LiveGiftEvent -> sendEffect(
                BaseLiveRoomAudienceEffect.NewGiftActivity(LiveRoomChatMapper.mapGift(event, System.currentTimeMillis())),
            )

            // Only the room's streamer's love letters are shown.
            is LiveLoveLetterEvent -> if (event.sender.uuid == room.streamer.uuid) {
                sendEffect(BaseLiveRoomAudienceEffect.NewLoveLetter(event))
            }

            // A viewer came in: the room says so, and plays their entrance effect when they have one.
            is LiveSystemEvent.UserJoined -> sendEffect(
                BaseLiveRoomAudienceEffect.NewUserJoined(
                    LiveRoomUserActivityDataView(event.message),
                    event.user?.let { user -> event.elteTor?.let { LiveRoomSystemEventMapper.map(user, it, null, null) } },
                ),
            )

            is LiveRoomViewerEvent -> setState { copy(room = room.copy(totalViewers = event.totalViewers)) }

            is LiveStatusEvent -> if (event.status == LiveStatusEvent.Status.ENDED) {
                // Both the room's status and the page status become ended, the same end state
                // loadRoom sets for an already ended room.
                setState { copy(room = room.copy(status = LiveRoomStatus.ENDED), status = Status.Ended) }
            }

            else -> Unit
        }
    }

    override fun handleIntent(intent: BaseLiveRoomAudienceIntent) {
        // The base class handles the intent first; the branches below add this room's behaviour.
        super.handleIntent(intent)
        when (intent) {
            LiveRoomAudienceIntent.Activate -> {
                isShown = true
                // Opens a ticket page queued by loadRoom, if any.
                openTicketPage()
                // Only Deactivated moves to Activated, so an ended room, or one whose status
                // loadRoom never set, keeps its status.
                if (currentState.status == Status.Deactivated) setState { copy(status = Status.Activated) }
            }

            LiveRoomAudienceIntent.Deactivate -> {
                isShown = false
                // Ended is kept, so a room that ended while shown stays ended after a swipe away.
                if (currentState.status != Status.Ended) setState { copy(status = Status.Deactivated) }
            }

            is BaseLiveRoomAudienceIntent.SendChat -> sendChat(intent.message)

            // Opening the chat editor needs a login; a logged-out viewer gets Unauthorized
            // instead.
            BaseLiveRoomAudienceIntent.ClickChatBar -> sendEffect(
                if (isLoggedIn) BaseLiveRoomAudienceEffect.OpenChatEditor else BaseLiveRoomAudienceEffect.Unauthorized,
            )

            is BaseLiveRoomAudienceIntent.FollowAccount -> {
                // Following needs a login; nothing is changed in state when the viewer is logged
                // out.
                if (!isLoggedIn) {
                    sendEffect(BaseLiveRoomAudienceEffect.Unauthorized)
                    return
                }
                // The streamer shows as followed before the request answers, and unfollowed again
                // when it fails.
                currentState.room?.takeIf { it.streamer.uuid == intent.uuid }?.let { room ->
                    setState { copy(room = room.copy(streamer = room.streamer.withIsFollowing(true))) }
                }
                viewModelScope.launch {
                    // An empty flow gives null here and counts as a failure, so it also reverts
                    // the optimistic follow.
                    val result = repositories.accountRepository.follow(intent.uuid).singleOrNull()
                    if (result is Result.Success) return@launch
                    setState {
                        // The revert reads the latest state and only touches the streamer when the
                        // uuid still matches.
                        copy(room = room?.let { if (it.streamer.uuid == intent.uuid) it.copy(streamer = it.streamer.withIsFollowing(false)) else it })
                    }
                }
            }

            is BaseLiveRoomAudienceIntent.ClickGiftBox -> sendEffect(
                if (isLoggedIn) BaseLiveRoomAudienceEffect.OpenGiftBottomSheet else BaseLiveRoomAudienceEffect.Unauthorized,
            )

            is BaseLiveRoomAudienceIntent.OnSuggestedGiftSent -> handleIntent(BaseLiveRoomAudienceIntent.GiftSent(intent.transaction, 0))
            is BaseLiveRoomAudienceIntent.OnSuggestionBalanceInsufficient -> sendEffect(BaseLiveRoomAudienceEffect.ShowTopUpBottomSheet())
            is BaseLiveRoomAudienceIntent.GiftSent -> viewModelScope.launch {
                // The send suspends before the own-gift activity is shown, and no activity is
                // shown when there is no account.
                chatSession.liveChatRepository.sendGift(intent.transaction)
                // The chat server passes the gift on to the other viewers only: the room shows
                // the viewer's own gift itself.
                interactors.getAccount()?.let { account ->
                    sendEffect(
                        BaseLiveRoomAudienceEffect.NewGiftActivity(
                            LiveRoomChatMapper.mapSentGift(account, intent.transaction, System.currentTimeMillis()),
                        ),
                    )
                }
            }

            // A moderator mutes a chat's user from a long press on it.
            is BaseLiveRoomAudienceIntent.LongClickUserChat -> intent.chatData.user.uuid?.let { uuid ->
                if (currentState.roleAccess.none { it is LiveRoleAccess.Moderator }) return
                // Only moderators get here, since the return above leaves handleIntent itself
                // because let is inline; chats without a user uuid are skipped.
                val chat = intent.chatData
                sendEffect(
                    BaseLiveRoomAudienceEffect.ShowMuteUserBottomSheet(
                        LiveMuteUserDataView.create(uuid, chat.user.name, chat.user.colorCode, chat.message, System.currentTimeMillis()),
                    ),
                )
            }

            // Opening the top gifter list needs no login check.
            BaseLiveRoomAudienceIntent.OnTopGifterOpened -> sendEffect(BaseLiveRoomAudienceEffect.OpenTopGifter)

            is BaseLiveRoomAudienceIntent.OnPlayerError -> currentState.room?.let { room ->
                IDNLogger.log(LiveLogger.VideoPlayerError(room, currentState.roomMode, intent.uri, intent.detailMessage))
            }

            is BaseLiveRoomAudienceIntent.ClickUserChat -> intent.chatData.user.uuid?.let { uuid ->
                sendEffect(BaseLiveRoomAudienceEffect.ShowProfileBottomSheet(uuid, false, null))
            }

            // Shares the domain room, not the mapped state.
            BaseLiveRoomAudienceIntent.ClickShare -> liveRoom?.let {
                sendEffect(BaseLiveRoomAudienceEffect.OpenShareBottomSheet(it))
            }

            // The mode is also recorded with player errors through OnPlayerError.
            BaseLiveRoomAudienceIntent.ChangeToPortraitMode -> setState { copy(roomMode = LiveRoomMode.PORTRAIT) }
            BaseLiveRoomAudienceIntent.ChangeToLandscapeMode -> setState { copy(roomMode = LiveRoomMode.LANDSCAPE) }
            BaseLiveRoomAudienceIntent.ChangeToPipMode -> setState { copy(roomMode = LiveRoomMode.PIP) }
            // A follow from a chat user's profile: the streamer's bubble follows along when it was them.
            is BaseLiveRoomAudienceIntent.AccountFollowedFromProfile -> setState {
                copy(room = room?.let { if (it.streamer.uuid == intent.uuid) it.copy(streamer = it.streamer.withIsFollowing(true)) else it })
            }

            // A suggestion the container passed on; a top-up offer shows once a day at most.
            is LiveRoomAudienceIntent.OnSuggestionEventReceived -> sendEffect(BaseLiveRoomAudienceEffect.ShowSuggestionEvent(intent.event))
            is BaseLiveRoomAudienceIntent.ClickSuggestionAction -> {
                // The suggestion is dismissed first, then the top-up sheet opens for the suggested
                // gold product.
                sendEffect(BaseLiveRoomAudienceEffect.DismissSuggestion)
                sendEffect(BaseLiveRoomAudienceEffect.ShowTopUpBottomSheet(intent.dataView.gold.productId))
            }
            is BaseLiveRoomAudienceIntent.CloseSuggestion -> {
                // Stores today's date in ISO form (yyyy-MM-dd) in the device's default time zone,
                // the value behind the once-a-day limit.
                repositories.liveConfigRepository.setSuggestionTopup(LocalDate.now().toString())
                sendEffect(BaseLiveRoomAudienceEffect.DismissSuggestion)
            }
            else -> Unit
        }
    }

    /** The viewer is muted in the room's chat (by a moderator, or in every room). */
    fun isChatMuted() = currentState.roleAccess.any { it is LiveRoleAccess.ChatMuted }

    private fun sendChat(message: CharSequence) {
        // The login check comes first, so a logged-out viewer gets Unauthorized even for a blank
        // message.
        if (!isLoggedIn) {
            sendEffect(BaseLiveRoomAudienceEffect.Unauthorized)
            return
        }
        // Blank messages, and any message before the chat is joined, are dropped without an
        // effect.
        if (message.isBlank() || !isChatConnected) return
        viewModelScope.launch {
            when (val result = chatSession.sendChat(message)) {
                is Result.Success -> {
                    // The editor is cleared on success even when no event comes back to echo.
                    sendEffect(BaseLiveRoomAudienceEffect.ResetChatEditor)
                    result.data?.let { event ->
                        val isStreamer = event.user.uuid == currentState.room?.streamer?.uuid
                        // The viewer's own chat is echoed with the same streamer flag as chats
                        // received from the room.
                        sendEffect(BaseLiveRoomAudienceEffect.ChatSent(LiveRoomChatMapper.map(event, isStreamer)))
                    }
                }

                is Result.Error -> sendEffect(BaseLiveRoomAudienceEffect.SendChatError(result.message.orEmpty()))
            }
        }
    }

    override fun onCleared() {
        // Release is skipped when connect was never called, such as for a Plus room, an ended
        // room, a room without a chat room id or a failed load.
        if (isChatConnectRequested) chatSession.liveChatRepository.release()
        super.onCleared()
    }
}
