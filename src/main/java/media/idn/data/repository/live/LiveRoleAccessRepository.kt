package media.idn.data.repository.live

import media.idn.domain.model.live.LiveRoleAccess
import media.idn.domain.repository.live.ILiveRoleAccessRepository
import media.idn.pubsub.IDNPubSub

class LiveRoleAccessRepository(
    private val pubSub: IDNPubSub,
) : ILiveRoleAccessRepository {
    override fun subscribeAccessRoleEvents(
        roomId: String,
        onError: (tag: String?, cause: Throwable?) -> Unit,
        onEvent: (LiveRoleAccess?) -> Unit
    ) {
        // roomId is placed between escaped quotes as the roomID argument, and the selection set
        // names the fields each event carries.
        val subscription =
            "subscription accessrolemessage { onAccessRoleEvent (roomID: \"$roomId\") { roomID uuid eventType data }}"
        pubSub.subscribe(
            subscription,
            ErrorCallbackFunction("onAccessRoleEvent", onError),
            onEvent
        )
    }

    override fun subscribeGlobalMuteEvents(
        uuid: String,
        onError: (tag: String?, cause: Throwable?) -> Unit,
        onEvent: (LiveRoleAccess?) -> Unit
    ) {
        val subscription =
            "subscription accessrolemessage { onGlobalMuteEvent (uuid: \"$uuid\") { roomID uuid eventType data }}"
        pubSub.subscribe(
            subscription,
            ErrorCallbackFunction("onGlobalMuteEvent", onError),
            onEvent
        )
    }

    override fun unsubscribe() {
        // Skipped when nothing is subscribed, so calling it twice or before any subscribe does
        // nothing.
        if (pubSub.isSubscribed()) {
            pubSub.unsubscribe()
        }
    }

    companion object
}
