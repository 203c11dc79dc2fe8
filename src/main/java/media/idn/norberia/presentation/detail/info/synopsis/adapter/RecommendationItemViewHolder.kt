/*
 * Fills one recommendation card from an Item: the click handler, the title and tag names, an
 * optional label and the cover image loaded with Coil.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.norberia.R
import media.idn.shortmovie.databinding.ItemNorbeRiaRecommendationBinding

internal class RecommendationItemViewHolder(
    private val binding: ItemNorbeRiaRecommendationBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        listener: RecommendationListener?,
        data: NorbeRiaRecommendationDataView.Item,
        position: Int,
    ) = with(binding) {
        // The click handler is set before the context check below, so the card stays clickable
        // even if that check returns early.
        root.setOnClickListener { listener?.onItemClicked(data, position) }

        val context = root.context ?: return@with

        tvRating.text = data.title
        tvRating.setTextColor(context.getColor(R.color.neutralWhite))

        // Tag names are joined with a comma, e.g. tags "Drama" and "Romance" give "Drama,
        // Romance"; no tags give an empty text.
        tvGenre.text = data.tags.joinToString(", ", transform = { it.name })
        tvGenre.setTextColor(context.getColor(R.color.neutralLowerLight800))

        // A null label hides tvTitle, and the null text then leaves it blank.
        tvTitle.isVisible = data.label != null
        tvTitle.text = data.label

        // Same drawable while loading, on error and for a missing cover
        scivPoster.load(data.cover) {
            placeholder(R.drawable.bg_placeholder_short_movie)
            error(R.drawable.bg_placeholder_short_movie)
            fallback(R.drawable.bg_placeholder_short_movie)
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
