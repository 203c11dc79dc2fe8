/*
 * Builds the home list view model from a domain series, turning its discount badge into a label
 * only when the badge type matches a known arrangement.
 */
package media.idn.shortmovie.framework.mapper

import media.idn.domain.model.norbeRia.NorbeRiaSeries
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView
import media.idn.shortmovie.util.discountLabel.DiscountLabelDecorator

object NorbeRiaHomeMapper {
    fun toHomeDataView(domain: NorbeRiaSeries): ShortMovieHomeDataView {
        // The badge is kept only if its labelType equals the arrangement of some
        // DiscountLabelDecorator.Arrangement entry; a missing badge or an unmatched type gives
        // null.
        val discountLabel = domain.discountBadge?.let { discountBadge ->
            DiscountLabelDecorator.Arrangement.entries.find { entry ->
                entry.arrangement == discountBadge.labelType
            }?.let { arrangement ->
                ShortMovieHomeDataView.DiscountLabel(
                    value = discountBadge.value,
                    label = discountBadge.label,
                    arrangement = arrangement
                )
            }
        }

        return ShortMovieHomeDataView(
            id = domain.id,
            slug = domain.slug,
            title = domain.title,
            cover = domain.cover,
            tags = domain.tags?.map {
                // Tag name takes the domain slug and label takes the domain name.
                ShortMovieHomeDataView.Tag(
                    name = it.slug,
                    label = it.name,
                )
            } ?: emptyList(),
            label = domain.label,
            publishAt = domain.publishAt,
            updatedAt = domain.updatedAt,
            discountBadge = discountLabel,
            null,
            viewCount = domain.viewCount
        )
    }
}
