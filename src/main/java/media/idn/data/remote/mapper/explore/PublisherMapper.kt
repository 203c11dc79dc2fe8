package media.idn.data.remote.mapper.explore

import media.idn.data.remote.model.explore.PublisherResponse
import media.idn.domain.model.explore.Publisher

/**
 * A publisher without a dark image uses its light one in both themes.
 */
class PublisherMapper : (PublisherResponse) -> Publisher {
    override fun invoke(response: PublisherResponse): Publisher = Publisher(
        slug = response.slug,
        image = Publisher.Image(response.imageUrl, response.imageDarkUrl ?: response.imageUrl),
        name = response.name
    )
}
