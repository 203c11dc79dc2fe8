// Stand-in for the maker's realtime library media.idn.pubsub (GraphQL subscriptions over AWS
// AppSync through Amplify, not served here). A subscription is read from its GraphQL text (the
// field, e.g. onPaymentEvent, and its string arguments) and followed by polling the backend
// stand-in's event feed (stubs/server PubSubEndpoints) at the API base URL, the Koin property
// BASE_URL. Each event's data (its AWSJSON string) goes to onResponse on the polling thread.
package media.idn.pubsub

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import org.koin.mp.KoinPlatformTools

class IDNPubSub {

    @Volatile
    private var subscription: Thread? = null

    fun isSubscribed(): Boolean = subscription != null

    /**
     * Follows the subscription in [query] until [unsubscribe]. A failure to reach the event feed
     * ends the subscription and goes to [onFailure].
     */
    fun subscribe(query: String, onFailure: ((Throwable) -> Unit)?, onResponse: (String) -> Unit) {
        val match = FIELD.find(query)
        if (match == null) {
            onFailure?.invoke(IllegalArgumentException("Not a subscription: $query"))
            return
        }
        val params = StringBuilder("subscription=").append(encode(match.groupValues[1]))
        ARGUMENT.findAll(match.groupValues[2]).forEach {
            params.append('&').append(encode(it.groupValues[1])).append('=').append(encode(it.groupValues[2]))
        }
        // Events published from now on belong to this subscription.
        params.append("&since=").append(System.currentTimeMillis())
        val thread = Thread({ follow(params.toString(), onFailure, onResponse) }, "pubsub-${match.groupValues[1]}")
        thread.isDaemon = true
        subscription = thread
        thread.start()
    }

    fun unsubscribe() {
        val thread = subscription ?: return
        subscription = null
        thread.interrupt()
    }

    private fun follow(params: String, onFailure: ((Throwable) -> Unit)?, onResponse: (String) -> Unit) {
        val self = Thread.currentThread()
        var after: Int? = null
        try {
            val baseUrl = KoinPlatformTools.defaultContext().getOrNull()?.getProperty<String>("BASE_URL")
                ?: throw IllegalStateException("No API base URL (Koin property BASE_URL)")
            while (subscription === self) {
                val answer = JSONObject(get(baseUrl + "pubsub/events?" + params + (after?.let { "&after=$it" } ?: "")))
                val events = answer.getJSONArray("events")
                for (i in 0 until events.length()) {
                    if (subscription !== self) return
                    onResponse(events.getJSONObject(i).getString("data"))
                }
                after = answer.getInt("last")
                Thread.sleep(POLL_MILLIS)
            }
        } catch (e: InterruptedException) {
            // Unsubscribed.
        } catch (e: Exception) {
            if (subscription === self) {
                subscription = null
                onFailure?.invoke(e)
            }
        }
    }

    private fun get(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("Subscription failed: HTTP ${connection.responseCode}")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private companion object {
        const val POLL_MILLIS = 200L

        /** The subscribed field and its argument list: `{ onPaymentEvent(uuid: "x") { ... } }`. */
        val FIELD = Regex("""\{\s*(\w+)\s*\(([^)]*)\)""")
        val ARGUMENT = Regex("""(\w+)\s*:\s*"([^"]*)"""")
    }
}
