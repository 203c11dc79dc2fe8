/*
 * Shows the cards of one horizontal section: title, joined genre labels, an optional rating and
 * episode label, a poster image and an optional discount badge. The section adapter creates one
 * per bind and passes a function that yields the section's current position. Each card click sends
 * the card's bound position, that section position, and the item's id and slug to
 * ShortMovieHomeListener.onSectionsCardClicked.
 */
package media.idn.shortmovie.presentation.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import media.idn.shortmovie.R
import media.idn.shortmovie.databinding.ItemNorbeRiaHomeSectionBinding
import media.idn.shortmovie.presentation.home.view.ShortMovieCardClickListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionItemViewHolder

/**
 * sectionPosition is a function, so the parent section's position is read when a click happens
 * rather than when the card is bound.
 */
internal class NorbeRiaHomeSectionItemAdapter(
    private val sectionPosition: () -> Int,
    private val norbeRiaListener: ShortMovieHomeListener
) : ListAdapter<ShortMovieHomeDataView, ShortMovieHomeSectionItemViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: ShortMovieHomeSectionItemViewHolder, position: Int) {
        // This card position is read at bind time and captured by the click listener below. The
        // section position, by contrast, is read when the click happens.
        val bindingAdapterPosition = holder.bindingAdapterPosition

        currentList[position].run item@{
            val clickListener = object : ShortMovieCardClickListener {
                override fun onClicked(data: ShortMovieHomeDataView) {
                    norbeRiaListener.onSectionsCardClicked(bindingAdapterPosition, sectionPosition(), data.id, data.slug)
                }
            }

            holder.binding.run {
                val title = this@item.title
                val cover = this@item.cover
                val genres = this@item.tags
                val rating = this@item.label
                val episodeLabel = this@item.part

                tvTitle.text = title
                // Example: tags labelled Drama and Comedy show "Drama, Comedy"; an empty tag list
                // leaves the text empty.
                tvGenre.text = genres.joinToString(", ") { it.label }
                tvRating.run {
                    // A null rating hides the view and also clears its text.
                    visibility = rating?.let { View.VISIBLE } ?: View.GONE
                    text = rating
                }

                tvEpisodeCount.run {
                    visibility = episodeLabel?.let { View.VISIBLE } ?: View.GONE

                    // Text is set only for a non-null label, so the hidden view may still hold the
                    // text from an earlier bind.
                    if (episodeLabel != null) {
                        text = root.context.getString(R.string.acc_episode_label, episodeLabel)
                    }
                }

                // Coil shows the same placeholder drawable while loading, when loading fails and
                // when the cover is null.
                scivPoster.load(cover) {
                    placeholder(R.drawable.short_movie_card_poster_placeholder)
                    error(R.drawable.short_movie_card_poster_placeholder)
                    fallback(R.drawable.short_movie_card_poster_placeholder)
                }

                viewDiscount.run {
                    val discountLabel = this@item.discountBadge

                    // A null badge hides the whole badge view; otherwise the holder's
                    // discountLabelHolder renders it before the view is shown.
                    if (discountLabel == null) {
                        root.visibility = View.GONE
                    } else {
                        holder.discountLabelHolder.render(discountLabel)
                        root.visibility = View.VISIBLE
                    }
                }

                // The listener is replaced on every bind, so a reused view always reports the item
                // it currently shows.
                root.setOnClickListener {
                    clickListener.onClicked(this@item)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShortMovieHomeSectionItemViewHolder {
        val binding = ItemNorbeRiaHomeSectionBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_short_movie_home_section,
                parent,
                false
            )
        )

        return ShortMovieHomeSectionItemViewHolder(binding)
    }

    /**
     * Two items match only when they are fully equal, and their contents are then compared by id
     * alone.
     */
    internal class DiffCallback : DiffUtil.ItemCallback<ShortMovieHomeDataView>() {

        override fun areItemsTheSame(
            oldItem: ShortMovieHomeDataView,
            newItem: ShortMovieHomeDataView
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ShortMovieHomeDataView,
            newItem: ShortMovieHomeDataView
        ): Boolean = oldItem.id == newItem.id

    }
}
