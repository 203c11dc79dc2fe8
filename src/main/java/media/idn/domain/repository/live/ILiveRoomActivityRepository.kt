package media.idn.domain.repository.live

import media.idn.domain.model.live.LiveRoom

interface ILiveRoomActivityRepository {

    fun subscribeStreamerEvents(
        roomIdentifier: String,
        onError: (tag: String?, cause: Throwable?) -> Unit,
        onEvent: (liveRoom: LiveRoom?) -> Unit,
    )

    fun subscribeAudienceEvents(
        roomIdentifier: String,
        onError: (tag: String?, cause: Throwable?) -> Unit,
        onEvent: (liveRoom: LiveRoom?) -> Unit
    )

    fun unsubscribe()

    /** The realtime subscription field of a room's events, for the streamer or the audience. */
    enum class LiveEventType(val value: String) {
        STREAMER("onLiveStreamerEvent"),
        AUDIENCE("onLiveAudienceEvent"),
    }
}
