/*
 * Pairs an event's id, slug and URL with display title and description.
 */
package media.idn.domain.model.live

data class LiveAvailableEvent(
    val event: Event,
    val title: String,
    val description: String,
) {
    data class Event(
        val id: Int,
        val slug: String,
        val eventUrl: String,
    )
}
