/*
 * Maps a domain series into one recommendation list item, copying identity and display fields and
 * turning a missing tag list into an empty one.
 */
package media.idn.shortmovie.framework.mapper

import media.idn.domain.model.norbeRia.NorbeRiaSeries
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView

object NorbeRiaSynopsisMapper {
    fun toRecommendationItem(domain: NorbeRiaSeries): NorbeRiaRecommendationDataView.Item {
        return NorbeRiaRecommendationDataView.Item(
            uuid = domain.id,
            title = domain.title,
            slug = domain.slug,
            cover = domain.cover,
            tags = domain.tags?.map {
                // Tag arguments are positional, name first and then slug, so their order must
                // match the Tag constructor.
                NorbeRiaRecommendationDataView.Item.Tag(
                    it.name,
                    it.slug
                )
            }.orEmpty(),
            label = domain.label,
            updatedAt = domain.updatedAt,
            publishedAt = domain.publishAt
        )
    }
}
