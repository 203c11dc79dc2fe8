package media.idn.shortmovie.presentation.home.view

import media.idn.core.base.IDataView
import media.idn.shortmovie.util.discountLabel.DiscountLabelDecorator

/**
 * A series card of the short-movie home: the series, its tags (slug as name, shown label), the
 * discount badge when it has one, the episode part last watched (continue watching) and its views.
 */
data class ShortMovieHomeDataView(
    val id: String,
    val slug: String,
    val title: String,
    val cover: String,
    val tags: List<Tag>,
    val label: String?,
    val publishAt: Long?,
    val updatedAt: Long?,
    val discountBadge: DiscountLabel?,
    val part: String?,
    val viewCount: Int?,
) : IDataView {

    data class Tag(
        val name: String,
        val label: String,
    )

    data class DiscountLabel(
        val value: String,
        val label: String,
        val arrangement: DiscountLabelDecorator.Arrangement,
    )
}
