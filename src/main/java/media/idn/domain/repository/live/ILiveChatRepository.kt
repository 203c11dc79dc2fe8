package media.idn.domain.repository.live

import media.idn.domain.interactor.live.LiveChatEventCallback
import media.idn.domain.interactor.live.LiveChatSession.ConnectListener
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.live.LiveSystemEvent
import media.idn.domain.model.virtualGift.GiftTransaction

interface ILiveChatRepository {

    fun setToken(token: String)

    suspend fun sendPinnedChat(
        chatRoomId: String,
        account: Account,
        message: CharSequence,
        offsetX: Int?,
        offsetY: Int?
    ): Result<LiveChatEvent?>

    suspend fun sendBubbleChat(
        chatRoomId: String,
        account: Account,
        message: CharSequence,
        offsetX: Int?,
        offsetY: Int?
    ): Result<LiveChatEvent?>

    suspend fun unpinChat(chatRoomId: String): Result<Boolean>

    suspend fun announceJoinedRoom(
        account: Account,
        offsetX: Int?,
        offsetY: Int?,
        elteTor: LiveElteTor?
    ): Result<LiveSystemEvent?>

    fun resetChat()

    suspend fun getPinnedChat(chatRoomId: String): Result<LiveChatEvent?>

    fun isConnected(): Boolean

    suspend fun banUser(
        uuid: String, reason: String, chatRoomId: String
    ): Result<Unit>

    suspend fun sendGift(transaction: GiftTransaction)

    suspend fun sendChat(
        chatRoomId: String,
        account: Account,
        message: CharSequence,
        offsetX: Int?, offsetY: Int?
    ): Result<LiveChatEvent?>

    fun connect(chatRoomId: String, listener: ConnectListener)

    fun joinRoom(chatRoomId: String, onJoined: LiveChatEventCallback)

    suspend fun observeEvents(callback: LiveChatEventCallback)

    fun release()
}
