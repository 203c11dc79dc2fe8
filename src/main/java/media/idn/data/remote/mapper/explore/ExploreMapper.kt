/*
 * Builds the explore model from four lists: events go through EventMapper, publishers and tags
 * through the injected mappers, and topics are built inline.
 */
package media.idn.data.remote.mapper.explore

import media.idn.data.remote.model.explore.ExploreResponse
import media.idn.data.remote.model.explore.PublisherResponse
import media.idn.data.remote.model.explore.TagResponse
import media.idn.domain.model.explore.Explore
import media.idn.domain.model.explore.Publisher
import media.idn.domain.model.explore.Tag
import media.idn.domain.model.explore.Topic

class ExploreMapper(
    private val publisherMapper: (PublisherResponse) -> Publisher,
    private val tagMapper: (TagResponse) -> Tag,
) : (ExploreResponse) -> Explore {
    /**
     * Each list keeps the response's order. A topic gets slug, imageUrl, title and isFollowing by
     * position, in that order.
     */
    override fun invoke(response: ExploreResponse): Explore = Explore(
        events = response.events.map(EventMapper::toDomain),
        publishers = response.publishers.map(publisherMapper),
        topics = response.topics.map { Topic(it.slug, it.imageUrl, it.title, it.isFollowing) },
        tags = response.tags.map(tagMapper)
    )
}
