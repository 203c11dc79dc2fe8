/*
 * Wraps a live chat repository for one room and attaches the signed-in account and its tier data
 * to outgoing messages and to the join announcement. connect hands the repository a wrapper
 * listener; once connected, that wrapper turns on moderator mode for moderator accounts, joins
 * chatRoomId and only then tells the caller's listener. Sending uses roomId while joining uses
 * chatRoomId, so both lateinit properties must be set first, or reading them throws. Each send
 * fetches tier progress twice, once for the user level and once for the streamer level.
 */
package media.idn.domain.interactor.live

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.domain.interactor.live.config.GetLiveRoomChatConfig
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.isLiveModerator
import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.live.LiveSystemEvent
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.live.ILiveChatRepository
import media.idn.domain.repository.user.IUserTierRepository

class LiveChatSession(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository,
    val liveChatRepository: ILiveChatRepository,
    private val userTierRepository: IUserTierRepository,
    internal val liveRoomChatConfig: GetLiveRoomChatConfig,
) {

    companion object

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; launched work
     * runs on the main dispatcher.
     */
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    lateinit var roomId: String

    lateinit var chatRoomId: String

    internal val chatCache = mutableMapOf<String, String>()

    /**
     * Without an account this returns an error without calling the repository; tier level,
     * streamer level and elte tor may each be null when a lookup yields no data.
     */
    suspend fun announceJoinedRoom(): Result<LiveSystemEvent?> {
        val account = getCurrentAccount() ?: return Result.Error(
            message = "Unauthorized to access the chat",
        )
        return liveChatRepository.announceJoinedRoom(
            account,
            getMyTierLevel(),
            getMyStreamerTierLevel(),
            getMyElteTor(),
        )
    }

    suspend fun connect(
        connectionListener: ILiveChatRepository.ConnectionListener,
        eventListener: ILiveChatRepository.EventListener,
    ) {
        // Delegates every callback to the caller's listener, but adds the room join to
        // onConnected.
        val connectionListenerWrapper = object : ILiveChatRepository.ConnectionListener() {
            override fun onConnected() {
                liveChatRepository.apply {
                    // The account is read again when the connection comes up, not when connect was
                    // called, so a moderator flag set in between still applies.
                    getCurrentAccount()?.let {
                        if (it.isLiveModerator) {
                            enableModeratorMode()
                        }
                    }
                    // Requires chatRoomId to be set before the connection completes.
                    joinRoom(chatRoomId, LiveChatEventCallback(this@LiveChatSession, eventListener))
                }
                // The caller is notified after the join call, so its onConnected runs with the
                // join already requested.
                connectionListener.onConnected()
            }

            override fun onUserEvent(userChatId: String, payload: String?) {
                connectionListener.onUserEvent(userChatId, payload)
            }

            override fun onDisconnected(userChatId: String, errorMessage: String?) {
                connectionListener.onDisconnected(userChatId, errorMessage)
            }

            override fun onReconnected() {
                connectionListener.onReconnected()
            }
        }
        // Without a signed-in account, fall back to the app-level id, then to a random one.
        liveChatRepository.connect(
            getCurrentAccount()?.shortID
                ?: appConfigRepository.getGeneratedUuid().getData() ?: UUID.randomUUID().toString(),
            connectionListenerWrapper,
        )
    }

    /**
     * Returns at once; observation runs in the session scope, and each call launches another
     * coroutine with its own callback.
     */
    fun joinRoom(listener: ILiveChatRepository.EventListener) {
        scope.launch {
            liveChatRepository.observeEvents(LiveChatEventCallback(this@LiveChatSession, listener))
        }
    }

    private fun getCurrentAccount(): Account? {
        return accountRepository.getAccount().getData()
    }

    private suspend fun getMyElteTor(): LiveElteTor? {
        // A missing tier level short-circuits to null without fetching the tier detail.
        val myTierLevel = getMyTierLevel() ?: return null
        // single() throws unless the flow emits exactly one value.
        return userTierRepository.getTierDetail(myTierLevel).single().getData()?.elteTor
    }

    private suspend fun getMyStreamerTierLevel(): Int? {
        return userTierRepository.getMyTierProgress(false).single().getData()?.streamer?.current?.level
    }

    private suspend fun getMyTierLevel(): Int? {
        return userTierRepository.getMyTierProgress(false).single().getData()?.user?.current?.level
    }

    /**
     * Same steps as sendChat and sendPinnedChat: check the account, then pass roomId and both tier
     * levels; only the repository method differs.
     */
    suspend fun sendBubbleChat(message: CharSequence): Result<LiveChatEvent?> {
        val account = getCurrentAccount() ?: return Result.Error(
            message = "Unauthorized to access the chat",
        )
        return liveChatRepository.sendBubbleChat(
            roomId,
            account,
            message,
            getMyTierLevel(),
            getMyStreamerTierLevel(),
        )
    }

    suspend fun sendChat(message: CharSequence): Result<LiveChatEvent?> {
        val account = getCurrentAccount() ?: return Result.Error(
            message = "Unauthorized to access the chat",
        )
        return liveChatRepository.sendChat(
            roomId,
            account,
            message,
            getMyTierLevel(),
            getMyStreamerTierLevel(),
        )
    }

    /**
     * An unauthenticated call yields the same error result here as in the other send methods.
     */
    suspend fun sendPinnedChat(message: CharSequence): Result<LiveChatEvent?> {
        val account = getCurrentAccount() ?: return Result.Error(
            message = "Unauthorized to access the chat",
        )
        return liveChatRepository.sendPinnedChat(
            roomId,
            account,
            message,
            getMyTierLevel(),
            getMyStreamerTierLevel(),
        )
    }
}
