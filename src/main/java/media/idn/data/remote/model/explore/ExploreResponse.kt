package media.idn.data.remote.model.explore

/**
 * The explore overview: current events, publishers, topics and tags.
 */
data class ExploreResponse(
    val events: List<EventResponse> = emptyList(),
    val publishers: List<PublisherResponse> = emptyList(),
    val topics: List<TopicResponse> = emptyList(),
    val tags: List<TagResponse> = emptyList(),
)
