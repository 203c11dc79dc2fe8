/*
 * Subscribes to suggestion events for a user uuid, at most once while the client has an active
 * subscription, and turns each JSON payload into a LiveSuggestion with Gson.
 */
package media.idn.data.repository.live

import media.idn.domain.model.live.LiveSuggestion
import media.idn.domain.repository.live.ILiveSuggestionRepository
import media.idn.data.repository.user.toObjectWithGson
import media.idn.pubsub.IDNPubSub

class LiveSuggestionRepository(
    private val pubSub: IDNPubSub
) : ILiveSuggestionRepository {
    override fun subscribeSuggestionEvents(
        uuid: String,
        onSuggestionEvent: (liveSuggestion: LiveSuggestion?) -> Unit
    ) {
        val subscription =
            "subscription suggestionmessage { onSuggestionEvent (uuid: \"$uuid\") { uuid roomSlug typeSuggestion data }}"

        // An active subscription on the client ends this call early, so a later subscribe with
        // another uuid does nothing until unsubscribe runs.
        if (pubSub.isSubscribed()) return
        try {
            // No error callback is passed, so stream errors never reach onSuggestionEvent.
            pubSub.subscribe(
                subscription,
                null
            ) { json -> onSuggestionEvent(json.toObjectWithGson(LiveSuggestion::class.java)) }
        } catch (e: Exception) {
            // Subscription failures are ignored.
        }
    }

    override fun unsubscribe() {
        if (pubSub.isSubscribed()) {
            pubSub.unsubscribe()
        }
    }
}
