/*
 * Connects domain chat actions to two sources: a remote API for pinning, unpinning, bubble chat,
 * bans and pinned-chat lookup, and a live chat data source for sending, joining and observing
 * events. Pin, bubble and unpin first call the remote API and return its Error unchanged. On
 * success they build a response payload, serialize it to JSON with Moshi and push the JSON through
 * the chat source on Dispatchers.IO. The returned domain event is mapped from that same local
 * payload, not from the server reply. A failed serialization becomes a Result.Error with a fixed
 * message.
 */
package media.idn.data.repository.live

import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.idn.data.base.source.live.ILiveChatDataSource
import media.idn.data.extension.dataOrNull
import media.idn.data.extension.toDomainResult
import media.idn.data.remote.mapper.live.LiveChatActivityMapper
import media.idn.data.remote.mapper.live.LiveSystemActivityMapper
import media.idn.data.remote.model.live.LiveChatEventResponse
import media.idn.data.remote.model.live.LiveElteTorResponse
import media.idn.data.remote.model.live.LiveSystemEventResponse
import media.idn.data.remote.source.live.LiveIRCChatDataSource
import media.idn.data.remote.source.live.RemoteLiveChatDataSource
import media.idn.domain.interactor.live.LiveChatEventCallback
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.isSuccessWithoutData
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.live.LiveSystemEvent
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.repository.live.ILiveChatRepository

/**
 * Keeps no mutable state of its own; token, client, callbacks and reset all go to chatDataSource.
 */
class LiveChatRepository(
    private val chatDataSource: ILiveChatDataSource,
    private val remoteDataSource: RemoteLiveChatDataSource
) : ILiveChatRepository {

    override fun setToken(token: String) {
        chatDataSource.setToken(token)
    }

    override suspend fun sendPinnedChat(
        chatRoomId: String,
        account: Account,
        message: CharSequence,
        tierLevel: Int?,
        streamerTierLevel: Int?
    ): Result<LiveChatEvent?> {
        // The pin call must succeed before anything is sent on the chat channel. The event is
        // built with isBubble false and isPinned true.
        return when (val result = remoteDataSource.pinChat(account, chatRoomId, message).toDomainResult()) {
            is Result.Success -> {
                val event = buildChatEventResponse(
                    chatRoomId, account, message, tierLevel, streamerTierLevel, false, true
                )
                val json = event.toJson()
                if (json != null) {
                    withContext(Dispatchers.IO) {
                        // The pin call's result data goes with the JSON; the false flag separates
                        // this from unpinChat, which passes true.
                        chatDataSource.updatePinnedChat(result.data, json, false)
                    }
                    // The second mapper argument is null, so the event comes only from the locally
                    // built payload.
                    Result.Success(LiveChatActivityMapper.map(event, null))
                } else Result.Error(
                    message = "Error in parsing pinned chat event"
                )
            }

            is Result.Error -> result
        }
    }

    override suspend fun sendBubbleChat(
        chatRoomId: String,
        account: Account,
        message: CharSequence,
        tierLevel: Int?,
        streamerTierLevel: Int?
    ): Result<LiveChatEvent?> {
        // The remote bubble call comes first; on Error nothing is sent and that Error is returned.
        return when (val result = remoteDataSource.sendBubbleChat(chatRoomId, message).toDomainResult()) {
            is Result.Success -> {
                val event = buildChatEventResponse(
                    chatRoomId, account, message, tierLevel, streamerTierLevel, true, false
                )
                val json = event.toJson()
                if (json != null) {
                    withContext(Dispatchers.IO) {
                        // The bubble call's result data goes to the chat source together with the
                        // serialized event.
                        chatDataSource.sendBubbleChat(result.data, json)
                    }
                    Result.Success(LiveChatActivityMapper.map(event, null))
                } else Result.Error(
                    message = "Error in parsing bubble chat event"
                )
            }

            is Result.Error -> result
        }
    }

    override suspend fun unpinChat(chatRoomId: String): Result<Boolean> {
        return when (val result = remoteDataSource.unpinChat(chatRoomId).toDomainResult()) {
            is Result.Success -> {
                // The system payload has no user, a true flag, type "unpin-chat" and null text.
                val eventPayload = LiveSystemEventResponse(
                    user = null,
                    system = LiveSystemEventResponse.System(
                        true, "unpin-chat", null
                    )
                )
                val json = eventPayload.toJson()
                if (json != null) {
                    withContext(Dispatchers.IO) {
                        chatDataSource.updatePinnedChat(result.data, json, true)
                    }
                    // The success value is true only when the unpin call's result data is empty.
                    Result.Success(result.data.isEmpty())
                } else Result.Error(
                    message = "Error in parsing unpinned chat event"
                )
            }

            is Result.Error -> result
        }
    }

    override suspend fun announceJoinedRoom(
        account: Account,
        tierLevel: Int?,
        streamerTierLevel: Int?,
        elteTor: LiveElteTor?
    ): Result<LiveSystemEvent?> {
        // A null elteTor gives a null effect. Otherwise strokeColor becomes txtColor,
        // animatedImage becomes image, caption becomes text, and the type's id becomes type.
        val effectResponse = elteTor?.let {
            LiveElteTorResponse(
                bgColor = it.bgColor,
                txtColor = it.strokeColor,
                image = it.animatedImage,
                text = it.caption,
                type = it.type.id,
            )
        }
        // The system text is the account name plus a fixed word, so name "X" gives "X bergabung".
        val userName = "${account.name} bergabung"
        val eventPayload = LiveSystemEventResponse(
            user = LiveSystemEventResponse.User(
                uuid = account.uuid,
                name = account.name,
                avatar = account.avatar,
                tierLevel = tierLevel,
                streamerTierLevel = streamerTierLevel,
                elteTor = effectResponse,
            ),
            system = LiveSystemEventResponse.System(
                false, "join", userName
            )
        )
        // The event is sent before the mapper result is checked. If serialization fails, or the
        // mapped value is not a LiveSystemEvent, control falls through to the Error below.
        eventPayload.toJson()?.let { json ->
            withContext(Dispatchers.IO) {
                chatDataSource.sendSystemEvent(json)
            }
            val mapped = LiveSystemActivityMapper.map(eventPayload) as? LiveSystemEvent
            if (mapped != null) {
                return Result.Success(mapped)
            }
        }

        return Result.Error(message = "Error in parsing user joined event")
    }

    override fun resetChat() {
        chatDataSource.reset()
    }

    override suspend fun getPinnedChat(chatRoomId: String): Result<LiveChatEvent?> {
        // The service is called directly and the response is converted by hand. The label goes
        // through byId only when it is non-null, and the other user fields are left null.
        return when (val result = remoteDataSource.getService().getPinnedChat(chatRoomId).toDomainResult()) {
            is Result.Success -> {
                val chat = result.data
                Result.Success(
                    LiveChatEvent(
                        user = LiveChatEvent.User(
                            chat.user.uuid,
                            chat.user.name,
                            null,
                            chat.user.avatar,
                            null,
                            null,
                            null,
                            chat.user.label?.let {
                                ILiveEvent.UserLabel.byId(it)
                            }
                        ),
                        isBubble = false,
                        isPinned = true,
                        message = chat.message,
                    )
                )
            }

            is Result.Error -> result
        }
    }

    override fun isConnected(): Boolean = chatDataSource.isConnected()

    override suspend fun banUser(
        uuid: String, reason: String, chatRoomId: String
    ): Result<Unit> {
        val result =
            remoteDataSource.getService().banUser(mapOf("uuid" to uuid, "reason" to reason)).toDomainResult()
        // The ban event goes to the chat room only when isSuccessWithoutData holds. Any other
        // result is returned through an unchecked cast, which erasure lets through at runtime.
        return if (result.isSuccessWithoutData()) {
            chatDataSource.sendBanEvent(chatRoomId)
            Result.Success(Unit)
        } else @Suppress("UNCHECKED_CAST") (result as Result<Unit>)
    }

    override suspend fun sendGift(transaction: GiftTransaction) {
        chatDataSource.sendGift(transaction)
    }

    override suspend fun sendChat(
        chatRoomId: String,
        account: Account,
        message: CharSequence,
        tierLevel: Int?, streamerTierLevel: Int?
    ): Result<LiveChatEvent?> {
        // Unlike pin and bubble, a plain chat makes no remote API call and goes straight to the
        // chat source.
        val eventPayload = buildChatEventResponse(
            chatRoomId = chatRoomId,
            account = account,
            message = message,
            tierLevel = tierLevel,
            streamerTierLevel = streamerTierLevel,
            isBubble = false,
            isPinned = false
        )
        eventPayload.toJson()?.let { json ->
            return when (val result = chatDataSource.sendChat(json)) {
                is Result.Success -> {
                    // A Success carrying null data becomes Success(null) instead of the mapped
                    // event.
                    val data = if (result.data != null) LiveChatActivityMapper.map(
                        eventPayload, null
                    ) else null
                    Result.Success(data)
                }

                is Result.Error -> result
            }
        }

        // Reached only when toJson returned null, because both Result branches above return.
        return Result.Error(message = "Error in parsing chat event")
    }

    override fun connect(userChatId: String, listener: ILiveChatRepository.ConnectionListener) {
        // initClient runs first so that client exists before it is read below. The cast throws
        // ClassCastException if chatDataSource is any other implementation.
        chatDataSource.initClient(userChatId)
        val source = chatDataSource as LiveIRCChatDataSource
        // The listener callbacks are attached before connect, so events raised during connection
        // can reach the listener.
        source.onConnectedCallback = listener::onConnected
        source.onUserEventCallback = listener::onUserEvent
        source.onDisconnectedCallback = listener::onDisconnected
        source.onReconnectedCallback = listener::onReconnected
        try {
            // If client is null, no connection is attempted and nothing reports it.
            source.client?.connect()
        } catch (e: IllegalStateException) {
            // An IllegalStateException from connect is swallowed.
        }
    }

    override fun enableModeratorMode() {
        chatDataSource.enableModeratorMode()
    }

    override fun joinRoom(chatRoomId: String, onJoined: LiveChatEventCallback) {
        // The callback is wrapped in a lambda that forwards each joined event unchanged.
        chatDataSource.joinRoom(chatRoomId) { event ->
            onJoined.invoke(event)
        }
    }

    override suspend fun observeEvents(callback: LiveChatEventCallback) {
        // Suspends for as long as the flow emits. Items whose dataOrNull is null are dropped
        // without reaching the callback.
        chatDataSource.observeEvents().collect { form ->
            form.dataOrNull()?.let {
                callback.invoke(it)
            }
        }
    }

    override fun release() {
        chatDataSource.disconnect()
    }

    companion object {

        private fun buildChatEventResponse(
            chatRoomId: String,
            account: Account,
            message: CharSequence,
            tierLevel: Int?,
            streamerTierLevel: Int?,
            isBubble: Boolean,
            isPinned: Boolean
        ): LiveChatEventResponse {
            return LiveChatEventResponse(
                user = LiveChatEventResponse.User(
                    uuid = account.uuid,
                    name = account.name,
                    avatar = account.avatar,
                    tierLevel = tierLevel,
                    streamerTierLevel = streamerTierLevel,
                ),
                chat = LiveChatEventResponse.Chat(
                    id = "${account.uuid}-${System.currentTimeMillis()}",
                    isBubbleChat = isBubble,
                    isPinned = isPinned,
                    message = "$message",
                ),
                roomId = chatRoomId,
            )
        }

        // Serializes the payload with Moshi; returns null and logs when that fails.
        private inline fun <reified T> T.toJson(): String? {
            // A new Moshi instance is built on every call. The adapter is chosen from the reified
            // static type T, not the runtime class.
            return try {
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(T::class.java)
                    .toJson(this)
            } catch (e: Exception) {
                // Failures are only logged at debug level under the "cek" tag; callers see just
                // the null.
                Log.d("cek", "Parse to json error from $this: ${e.message}")
                null
            }
        }

    }

}
