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
}
