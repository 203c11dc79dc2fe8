/*
 * Subscribes through the shared pub-sub client to two role-access event streams, one keyed by room
 * id and one by user uuid, each sent as an inline GraphQL subscription string. Each incoming JSON
 * payload is parsed with one lazily built Moshi adapter and mapped to a domain role. Errors are
 * tagged with the event name before they reach the caller.
 */
package media.idn.data.repository.live

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import media.idn.data.remote.mapper.live.LiveRoleAccessMapper
import media.idn.data.remote.model.live.LiveRoleAccessEventResponse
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
        // The selection set roomID uuid eventType data fixes what each pushed event contains, and
        // its data field is what toRoleAccess parses.
        val subscription =
            "subscription accessrolemessage { onAccessRoleEvent (roomID: \"$roomId\") { roomID uuid eventType data }}"
        pubSub.subscribe(
            subscription,
            ErrorCallbackFunction("onAccessRoleEvent", onError)
        ) { data -> onEvent(toRoleAccess(data)) }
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
            ErrorCallbackFunction("onGlobalMuteEvent", onError)
        ) { data -> onEvent(toRoleAccess(data)) }
    }

    override fun unsubscribe() {
        // The unsubscribe call is skipped when the client reports no active subscription.
        if (pubSub.isSubscribed()) {
            pubSub.unsubscribe()
        }
    }

    private val eventAdapter by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(LiveRoleAccessEventResponse::class.java)
    }

    /** Each event's data carries the roles given; the first one the app knows is passed on. */
    private fun toRoleAccess(data: String): LiveRoleAccess? = runCatching {
        // A malformed payload, a null body or a list with no known role all give null instead of
        // throwing.
        eventAdapter.fromJson(data)?.access?.firstNotNullOfOrNull(LiveRoleAccessMapper::map)
    }.getOrNull()

    companion object
}
