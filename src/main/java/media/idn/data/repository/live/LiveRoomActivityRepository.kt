/*
 * Subscribes to live-room activity for either the streamer or the audience side through one
 * pub-sub client, building the GraphQL subscription from the event type's value. Each pushed event
 * is parsed into a LiveRoom with a lazily built Moshi adapter, and a parse failure reaches the
 * caller as null. Transport errors go to onError, tagged with the same event type value.
 */
package media.idn.data.repository.live

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import media.idn.data.remote.mapper.live.LiveRoomMapper
import media.idn.data.remote.model.live.LiveRoomResponse
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.repository.live.ILiveRoomActivityRepository
import media.idn.pubsub.IDNPubSub

class LiveRoomActivityRepository(
    private val appsyncSubscription: IDNPubSub
) : ILiveRoomActivityRepository {

    override fun subscribeStreamerEvents(
        roomIdentifier: String,
        onError: (tag: String?, cause: Throwable?) -> Unit,
        onEvent: (liveRoom: LiveRoom?) -> Unit,
    ) {
        // This lambda does the same tagging that ErrorCallbackFunction does in
        // subscribeAudienceEvents.
        subscribeLiveRoom(
            roomIdentifier,
            ILiveRoomActivityRepository.LiveEventType.STREAMER,
            { cause -> onError(ILiveRoomActivityRepository.LiveEventType.STREAMER.value, cause) },
            onEvent,
        )
    }

    override fun subscribeAudienceEvents(
        roomIdentifier: String,
        onError: (tag: String?, cause: Throwable?) -> Unit,
        onEvent: (liveRoom: LiveRoom?) -> Unit
    ) {
        subscribeLiveRoom(
            roomIdentifier,
            ILiveRoomActivityRepository.LiveEventType.AUDIENCE,
            ErrorCallbackFunction(ILiveRoomActivityRepository.LiveEventType.AUDIENCE.value, onError),
            onEvent
        )
    }

    override fun unsubscribe() {
        appsyncSubscription.unsubscribe()
    }

    /**
     * Built on first use, then reused for every event of both the streamer and the audience
     * subscriptions.
     */
    private val roomAdapter by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(LiveRoomResponse::class.java)
    }

    private fun subscribeLiveRoom(
        roomIdentifier: String,
        type: ILiveRoomActivityRepository.LiveEventType,
        callback: (cause: Throwable) -> Unit,
        eventCallback: (liveRoom: LiveRoom?) -> Unit,
    ) {
        // type.value serves as the subscription field name and also as the error tag, so a given
        // stream's errors carry the name of the field that was subscribed.
        appsyncSubscription.subscribe(
            "subscription liveroom { ${type.value}(roomID: \"$roomIdentifier\") { eventType data roomID }}",
            callback
        ) { data ->
            // Each event's data is the room as the API gives it.
            eventCallback(runCatching { roomAdapter.fromJson(data)?.let(LiveRoomMapper::mapRoom) }.getOrNull())
        }
    }
}
