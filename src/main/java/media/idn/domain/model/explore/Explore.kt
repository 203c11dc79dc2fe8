/*
 * Groups the event, publisher, topic and tag lists into one explore result.
 */
package media.idn.domain.model.explore

data class Explore(
    val events: List<Event>,
    val publishers: List<Publisher>,
    val topics: List<Topic>,
    val tags: List<Tag>
)
