/*
 * Live chat contract covering a session token, a server connection, one joined room, chat sends
 * and the room's event stream. The connection is reported through a ConnectionListener passed to
 * connect, the room join through the onJoined callback, and room events through the callback given
 * to observeEvents. Sends, pin lookups and moderation suspend and return a Result, often holding a
 * nullable event. resetChat and release take no arguments and return nothing.
 */
package media.idn.domain.repository.live

import media.idn.domain.interactor.live.LiveChatEventCallback
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.live.LiveSystemEvent
import media.idn.domain.model.virtualGift.GiftTransaction

interface ILiveChatRepository {

    fun setToken(token: String)

    /**
     * sendPinnedChat, sendBubbleChat and sendChat share one parameter shape. The message is a
     * CharSequence, so styled text can be passed, and both tier levels are nullable.
     */
    suspend fun sendPinnedChat(
        chatRoomId: String,
        account: Account,
        message: CharSequence,
        tierLevel: Int?,
        streamerTierLevel: Int?
    ): Result<LiveChatEvent?>

    suspend fun sendBubbleChat(
        chatRoomId: String,
        account: Account,
        message: CharSequence,
        tierLevel: Int?,
        streamerTierLevel: Int?
    ): Result<LiveChatEvent?>

    /**
     * Reports success as a Result of Boolean rather than returning the unpinned event.
     */
    suspend fun unpinChat(chatRoomId: String): Result<Boolean>

    /**
     * The result is a system event rather than a chat event, and elteTor is optional.
     */
    suspend fun announceJoinedRoom(
        account: Account,
        tierLevel: Int?,
        streamerTierLevel: Int?,
        elteTor: LiveElteTor?
    ): Result<LiveSystemEvent?>

    fun resetChat()

    suspend fun getPinnedChat(chatRoomId: String): Result<LiveChatEvent?>

    /**
     * Synchronous, so it can be checked outside a coroutine.
     */
    fun isConnected(): Boolean

    suspend fun banUser(
        uuid: String, reason: String, chatRoomId: String
    ): Result<Unit>

    /**
     * Suspends but returns Unit, so no Result reports how the gift send went.
     */
    suspend fun sendGift(transaction: GiftTransaction)

    suspend fun sendChat(
        chatRoomId: String,
        account: Account,
        message: CharSequence,
        tierLevel: Int?, streamerTierLevel: Int?
    ): Result<LiveChatEvent?>

    /** Connects to the chat server as [userChatId]; [listener] hears of the connection. */
    fun connect(userChatId: String, listener: ConnectionListener)

    /** A moderator also hears of the events users send it directly ([ConnectionListener.onUserEvent]). */
    fun enableModeratorMode()

    /**
     * Not suspend; completion of the join reaches the caller only through onJoined.
     */
    fun joinRoom(chatRoomId: String, onJoined: LiveChatEventCallback)

    /**
     * Events reach the caller through callback, not through a return value.
     */
    suspend fun observeEvents(callback: LiveChatEventCallback)

    fun release()

    /** The connection to the chat server. */
    abstract class ConnectionListener {
        // Every member has an empty open body, so a subclass overrides only the connection events
        // it needs.
        open fun onConnected() {}

        /** An event sent to this user alone (moderators). */
        open fun onUserEvent(userChatId: String, payload: String?) {}

        open fun onDisconnected(userChatId: String, errorMessage: String?) {}

        open fun onReconnected() {}
    }

    /** The events of the room's chat. */
    abstract class EventListener {
        /**
         * Both members are abstract, so every EventListener must handle both received events and
         * room joins.
         */
        abstract fun onEventReceived(event: ILiveEvent)

        abstract fun onChatJoined(chatRoomId: String)
    }
}
