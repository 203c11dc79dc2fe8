/*
 * Inflates a poster card for each item of one carousel section and binds its cover, discount badge
 * and click. sectionPosition is a function called on each click, so the click reports the
 * section's position at click time. The card's own position is the one given at binding.
 */
package media.idn.shortmovie.presentation.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.presentation.widget.imageslider.carousel.CarouselListener
import media.idn.shortmovie.R
import media.idn.shortmovie.databinding.ItemNorbeRiaHomeCarouselBinding
import media.idn.shortmovie.util.discountLabel.DiscountLabelLargeArrangement
import media.idn.shortmovie.util.discountLabel.DiscountLabelManager

/** Makes and binds the poster cards of a carousel section; a click reports the card and section. */
class ShortMovieHomeCarouselViewListener(
    private val sectionPosition: () -> Int,
    private val listener: ShortMovieHomeListener,
) : CarouselListener {

    /**
     * onBindViewHolder casts every holder to this type, so only holders from onCreateViewHolder
     * may be passed to it.
     */
    private class PosterViewHolder(val binding: ItemNorbeRiaHomeCarouselBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        PosterViewHolder(
            ItemNorbeRiaHomeCarouselBinding.bind(
                inflater.inflate(R.layout.item_short_movie_home_carousel, parent, false)
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        /**
         * Items of another type are skipped, so a reused card keeps whatever it showed before.
         */
        val series = item as? ShortMovieHomeDataView ?: return
        with((holder as PosterViewHolder).binding) {
            // The same placeholder image stands in while loading, on a failed load and when the
            // cover is null.
            scivPoster.load(series.cover) {
                placeholder(R.drawable.short_movie_card_poster_placeholder)
                error(R.drawable.short_movie_card_poster_placeholder)
                fallback(R.drawable.short_movie_card_poster_placeholder)
            }
            val discountLabel = series.discountBadge
            // Visibility is set on both branches because cards are reused, and a badge left from
            // an earlier series would otherwise stay shown.
            if (discountLabel == null) {
                viewDiscount.root.visibility = View.GONE
            } else {
                DiscountLabelManager(DiscountLabelLargeArrangement(viewDiscount)).render(discountLabel)
                viewDiscount.root.visibility = View.VISIBLE
            }
            // The listener is set again on every bind, so it always reports the series bound last.
            root.setOnClickListener {
                listener.onSectionsCardClicked(position, sectionPosition(), series.id, series.slug)
            }
        }
    }
}
