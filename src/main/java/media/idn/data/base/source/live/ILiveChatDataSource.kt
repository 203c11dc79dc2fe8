package media.idn.data.base.source.live

import kotlinx.coroutines.flow.Flow
import media.idn.data.remote.model.DataResult
import media.idn.domain.model.Result
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.virtualGift.GiftTransaction

/** A live room's chat connection: the room's events in, the viewer's chat and events out. */
interface ILiveChatDataSource {

    /** The token the chat server accepts this user's room messages with. */
    fun setToken(token: String)

    /** Makes the client that connects as [userChatId]. */
    fun initClient(userChatId: String)

    fun isConnected(): Boolean

    /** Joins the room's chat; [onJoined] gets the room once joined. */
    fun joinRoom(chatRoomId: String, onJoined: (String) -> Unit)

    /** The events the room's chat receives, as they come. */
    fun observeEvents(): Flow<DataResult<ILiveEvent>>

    fun sendChat(json: String): Result<String?>

    fun sendBubbleChat(token: String, json: String)

    fun updatePinnedChat(token: String, json: String, isUnpinned: Boolean)

    fun sendSystemEvent(json: String)

    fun sendBanEvent(chatRoomId: String)

    fun sendGift(transaction: GiftTransaction)

    fun enableModeratorMode()

    /** Leaves the room's chat, keeping the connection. */
    fun reset()

    fun disconnect()
}
