/*
 * Live room chat over an IRC connection. initClient builds the client with the token stored by
 * setToken as the server password, so setToken must come first. joinRoom needs a client, and
 * sendChat needs the connection to be negotiated and a room to be joined. The Kitteh handlers
 * below update the connected flag and fire the callbacks. Each message from the current channel
 * that parses is emitted to the events flow.
 */
package media.idn.data.remote.source.live

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import media.idn.data.base.source.live.ILiveChatDataSource
import media.idn.data.remote.mapper.live.LiveChatActivityMapper
import media.idn.data.remote.mapper.live.LiveGiftActivityMapper
import media.idn.data.remote.mapper.live.LiveLoveLetterMapper
import media.idn.data.remote.mapper.live.LiveSystemActivityMapper
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.live.LiveChatEventResponse
import media.idn.data.remote.model.live.LiveGiftEventResponse
import media.idn.data.remote.model.live.LiveLoveLetterEventResponse
import media.idn.data.remote.model.live.LiveSystemEventResponse
import media.idn.domain.interactor.live.config.GetLiveRoomChatConfig
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.virtualGift.GiftTransaction
import net.engio.mbassy.listener.Handler
import org.json.JSONObject
import org.kitteh.irc.client.library.Client
import org.kitteh.irc.client.library.event.channel.ChannelJoinEvent
import org.kitteh.irc.client.library.event.channel.ChannelMessageEvent
import org.kitteh.irc.client.library.event.client.ClientNegotiationCompleteEvent
import org.kitteh.irc.client.library.event.connection.ClientConnectionEndedEvent
import org.kitteh.irc.client.library.event.user.PrivateMessageEvent

/**
 * The room's chat over IRC (the Kitteh client), at the server the "chatroom" remote config names.
 * Each room is the channel "#" + its chat room id; every event is one channel message holding the
 * event's JSON (a chat with "chat", a system event with "system").
 */
class LiveIRCChatDataSource(
    private val chatConfig: GetLiveRoomChatConfig,
) : ILiveChatDataSource {

    /**
     * Null until initClient finds both host and port, and again after disconnect; any call made
     * meanwhile skips the client.
     */
    var client: Client? = null
        private set

    /**
     * These callbacks are replaced by the caller; the defaults do nothing.
     */
    var onConnectedCallback: () -> Unit = {}
    var onUserEventCallback: (String, String?) -> Unit = { _, _ -> }
    var onDisconnectedCallback: (String, String?) -> Unit = { _, _ -> }
    var onReconnectedCallback: () -> Unit = {}

    /**
     * Written by the client's handlers and read by isConnected and sendChat, which may run on
     * other threads.
     */
    @Volatile
    private var connected = false
    /**
     * Stays true after the first successful negotiation, so later negotiations count as
     * reconnects.
     */
    private var hasConnected = false
    /**
     * Once set, it is never cleared here.
     */
    private var isModerator = false
    /**
     * Read only when initClient builds the client; changing it later does not affect a client that
     * already exists.
     */
    private var token: String? = null
    private var channel: String? = null
    /**
     * Invoked only from onJoin, and cleared by reset.
     */
    private var onJoined: ((String) -> Unit)? = null

    /**
     * Has no replay and drops the oldest of 64 buffered events when a collector lags, so tryEmit
     * never suspends. Events emitted while nobody collects are lost.
     */
    private val events = MutableSharedFlow<DataResult<ILiveEvent>>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    override fun setToken(token: String) {
        this.token = token
    }

    /**
     * The nick is the user's chat id. The connection is SECURE on the configured port.
     */
    override fun initClient(userChatId: String) {
        // If the config has no host or no port, the method returns early and the previous client,
        // if any, is kept.
        val host = chatConfig.ircUrlResult.getData() ?: return
        val port = chatConfig.ircPortResult.getData() ?: return
        client = Client.builder()
            .nick(userChatId)
            .server().host(host).port(port, Client.Builder.Server.SecurityType.SECURE)
            .password(token)
            .then()
            .build()
            .also { it.eventManager.registerEventListener(this) }
    }

    override fun isConnected(): Boolean = connected

    /**
     * The room is recorded before addChannel, so onJoin and onChannelMessage already filter by it.
     * With no client, the channel is recorded but nothing is joined.
     */
    override fun joinRoom(chatRoomId: String, onJoined: (String) -> Unit) {
        val name = "#$chatRoomId"
        channel = name
        this.onJoined = onJoined
        client?.addChannel(name)
    }

    override fun observeEvents(): Flow<DataResult<ILiveEvent>> = events

    /**
     * A success only echoes the JSON that was handed to the client; it does not confirm that the
     * server received it.
     */
    override fun sendChat(json: String): Result<String?> {
        val target = channel
        val current = client
        if (!connected || target == null || current == null) {
            return Result.Error(message = "Chat system not connected")
        }
        current.sendMessage(target, json)
        return Result.Success(json)
    }

    /**
     * The token is stored for the next initClient; the JSON goes out through sendChat, and its
     * result is discarded.
     */
    override fun sendBubbleChat(token: String, json: String) {
        setToken(token)
        sendChat(json)
    }

    /**
     * Sends the JSON as it is, whatever the value of isUnpinned.
     */
    override fun updatePinnedChat(token: String, json: String, isUnpinned: Boolean) {
        setToken(token)
        sendChat(json)
    }

    override fun sendSystemEvent(json: String) {
        sendChat(json)
    }

    /**
     * A system event built from its positional values and serialized with Moshi, so
     * onChannelMessage reads it back through the "system" branch.
     */
    override fun sendBanEvent(chatRoomId: String) {
        val ban = LiveSystemEventResponse(system = LiveSystemEventResponse.System(true, "ban", null, chatRoomId))
        sendChat(moshi.adapter(LiveSystemEventResponse::class.java).toJson(ban))
    }

    /**
     * Sends {"gift":{"token":...}} with only the transaction's token.
     */
    override fun sendGift(transaction: GiftTransaction) {
        sendChat(JSONObject().put("gift", JSONObject().put("token", transaction.token)).toString())
    }

    override fun enableModeratorMode() {
        isModerator = true
    }

    /**
     * Leaves the channel and forgets the join callback; the connection itself stays up.
     */
    override fun reset() {
        channel?.let { client?.removeChannel(it) }
        channel = null
        onJoined = null
    }

    /**
     * The flag is cleared before shutdown, so the end of this connection finds it false and does
     * not fire onDisconnectedCallback.
     */
    override fun disconnect() {
        connected = false
        client?.shutdown()
        client = null
    }

    /**
     * Called by the client's event manager once connection negotiation has completed.
     */
    @Handler
    fun onNegotiationComplete(event: ClientNegotiationCompleteEvent) {
        connected = true
        // The first negotiation fires onConnectedCallback, and each later one fires
        // onReconnectedCallback.
        if (hasConnected) onReconnectedCallback() else onConnectedCallback()
        hasConnected = true
    }

    @Handler
    fun onConnectionEnded(event: ClientConnectionEndedEvent) {
        // The callback fires only if the connection had been up, so a first attempt that fails, or
        // a repeated end event, reports nothing.
        val wasConnected = connected
        connected = false
        if (wasConnected) onDisconnectedCallback(event.client.nick, event.cause.orElse(null)?.message)
    }

    @Handler
    fun onJoin(event: ChannelJoinEvent) {
        // Only this client's own join to the current channel counts, with case ignored; the
        // callback gets the room id without the "#".
        if (event.user.nick == event.client.nick && event.channel.name.equals(channel, ignoreCase = true)) {
            onJoined?.invoke(event.channel.name.removePrefix("#"))
        }
    }

    @Handler
    fun onChannelMessage(event: ChannelMessageEvent) {
        // Messages from any other channel are ignored.
        if (!event.channel.name.equals(channel, ignoreCase = true)) return
        // Messages that do not parse are dropped without an error event.
        parse(event.message)?.let { events.tryEmit(DataResult.Success(it)) }
    }

    @Handler
    fun onPrivateMessage(event: PrivateMessageEvent) {
        // Only a moderator hears of what users send it directly.
        if (isModerator) onUserEventCallback(event.actor.nick, event.message)
    }

    /** A room event from its JSON; null when it is none the app knows. */
    private fun parse(message: String): ILiveEvent? = runCatching {
        // A message that is not JSON throws here, and runCatching turns that into null.
        val json = JSONObject(message)
        // The keys are checked in this order, so a message with both "chat" and "gift" is read as
        // a chat.
        when {
            json.has("chat") -> moshi.adapter(LiveChatEventResponse::class.java).fromJson(message)
                ?.let { LiveChatActivityMapper.map(it, null) }
            json.has("system") -> moshi.adapter(LiveSystemEventResponse::class.java).fromJson(message)
                ?.let(LiveSystemActivityMapper::map)
            json.has("gift") -> moshi.adapter(LiveGiftEventResponse::class.java).fromJson(message)
                ?.let(LiveGiftActivityMapper::map)
            json.has("letter") -> moshi.adapter(LiveLoveLetterEventResponse::class.java).fromJson(message)
                ?.let(LiveLoveLetterMapper::map)
            else -> null
        }
    }.getOrNull()
}
