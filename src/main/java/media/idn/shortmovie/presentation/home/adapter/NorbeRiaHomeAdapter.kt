/*
 * Shows the all-series part of the home screen as a list adapter whose items are section titles
 * and short-movie cards; titles get span 2 and cards span 1. View types add the item ordinal to a
 * per-adapter base of (offset + 1) * 100, so they don't clash with other adapters sharing view
 * types in a ConcatAdapter. getDataViewType, getSpanSize and onCreateDataViewHolder all undo the
 * same formula. Binding fills the card text, loads the poster through Coil and forwards clicks to
 * the listener. DiffCallback compares items by type and hashCode.
 */
package media.idn.shortmovie.presentation.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import media.idn.core.base.ConcatAdapterManager
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback
import media.idn.core.presentation.widget.recyclerView.InfiniteListAdapter
import media.idn.shortmovie.R
import media.idn.shortmovie.databinding.ItemNorbeRiaBinding
import media.idn.norberia.databinding.ViewNorbeRiaHomeSectionTitleBinding
import media.idn.shortmovie.presentation.home.view.ShortMovieCardClickListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeAdapterType
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeDataView
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeItemType
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeListener
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionTitle
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeSectionTitleViewHolder
import media.idn.shortmovie.presentation.home.view.ShortMovieHomeViewHolder

class NorbeRiaHomeAdapter(
    cardClickedListener: ShortMovieHomeListener,
) : InfiniteListAdapter(DiffCallback),
    ConcatAdapterManager {
    /**
     * Worked example: with an offset of 2, the base is 300, and a type of 300 + n decodes back to
     * item ordinal n.
     */
    override fun getViewTypeOffset() = ShortMovieHomeAdapterType.ALL_SERIES.ordinal

    private val listener = cardClickedListener

    /**
     * Returns span 2 for titles and 1 for cards; any other type, including the -1 from
     * getDataViewType, throws IllegalArgumentException.
     */
    override fun getSpanSize(viewType: Int) =
        when (viewType) {
            // reserved view type that always spans the full width
            121212 -> 2
            else ->
                when (viewType - (getViewTypeOffset() + 1) * 100) {
                    ShortMovieHomeItemType.SECTION_TITLE.ordinal -> 2
                    ShortMovieHomeItemType.ALL_SERIES.ordinal -> 1
                    else -> throw IllegalArgumentException("Unknown viewType: $viewType")
                }
        }

    /**
     * Items that are neither titles nor cards get -1, which the require in onCreateDataViewHolder
     * rejects.
     */
    override fun getDataViewType(position: Int): Int {
        val itemType =
            when (currentList[position]) {
                is ShortMovieHomeSectionTitle -> ShortMovieHomeItemType.SECTION_TITLE.ordinal
                is ShortMovieHomeDataView -> ShortMovieHomeItemType.ALL_SERIES.ordinal
                else -> return -1
            }
        return (getViewTypeOffset() + 1) * 100 + itemType
    }

    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        require(viewType >= 0) { "Unknown view type from <viewType>: $viewType" }
        return when (viewType - (getViewTypeOffset() + 1) * 100) {
            ShortMovieHomeItemType.SECTION_TITLE.ordinal -> {
                ShortMovieHomeSectionTitleViewHolder(
                    ViewNorbeRiaHomeSectionTitleBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.view_norbe_ria_home_section_title,
                            parent,
                            false,
                        ),
                    ),
                )
            }
            ShortMovieHomeItemType.ALL_SERIES.ordinal -> {
                ShortMovieHomeViewHolder(
                    ItemNorbeRiaBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_short_movie,
                            parent,
                            false,
                        ),
                    ),
                )
            }
            else -> error("Unknown view type from <viewType>: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is ShortMovieHomeViewHolder -> {
                // The position is read once here and captured by the click listener, so a click
                // reports the position at bind time, not after later list changes.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val dataView = currentList[bindingAdapterPosition] as ShortMovieHomeDataView

                val onCardClicked =
                    object : ShortMovieCardClickListener {
                        override fun onClicked(data: ShortMovieHomeDataView) {
                            listener.onSeriesCardClicked(
                                position = bindingAdapterPosition,
                                id = data.id,
                                slug = data.slug,
                            )
                        }
                    }
                with(holder.binding) {
                    tvTitle.text = dataView.title
                    // Tag labels are joined with joinToString's default separator; an empty tag
                    // list gives an empty genre.
                    tvGenre.text = dataView.tags.joinToString { it.label }
                    tvRating.visibility = if (dataView.label != null) View.VISIBLE else View.GONE
                    tvRating.text = dataView.label

                    // A single placeholder drawable covers loading, failure and a null cover;
                    // enqueue loads the image into scivPoster asynchronously.
                    val imageLoader = Coil.imageLoader(scivPoster.context)
                    val request =
                        ImageRequest.Builder(scivPoster.context)
                            .data(dataView.cover)
                            .target(scivPoster)
                            .placeholder(R.drawable.quiz_cover_placeholder)
                            .error(R.drawable.quiz_cover_placeholder)
                            .fallback(R.drawable.quiz_cover_placeholder)
                            .build()
                    imageLoader.enqueue(request)

                    val discountLabel = dataView.discountBadge
                    // The discount view is hidden when there is no badge and rendered only when
                    // one exists, so a recycled holder does not keep an old badge.
                    if (discountLabel == null) {
                        viewDiscount.root.visibility = View.GONE
                    } else {
                        holder.discountLabelBinder.render(discountLabel)
                        viewDiscount.root.visibility = View.VISIBLE
                    }
                    root.setOnClickListener { onCardClicked.onClicked(dataView) }
                }
            }
            is ShortMovieHomeSectionTitleViewHolder -> {
                with(holder.binding) {
                    // Every title row shows the same fixed string, whatever the item data.
                    titleText.text = ContextCompat.getString(root.context, R.string.short_movie_home_all_series)
                }
            }
        }
    }

    object DiffCallback : InfiniteDiffCallback() {
        override fun areItemsTheSame(
            oldItem: IDataView,
            newItem: IDataView,
        ): Boolean {
            // Any two section titles count as the same item; two cards match only when their
            // hashCodes are equal, and mixed types never match.
            return oldItem is ShortMovieHomeSectionTitle && newItem is ShortMovieHomeSectionTitle ||
                oldItem is ShortMovieHomeDataView && newItem is ShortMovieHomeDataView &&
                oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * Contents use the same test as identity, so a card whose hashCode changes is treated as
         * removed and re-added rather than updated.
         */
        override fun areContentsTheSame(
            oldItem: IDataView,
            newItem: IDataView,
        ): Boolean {
            return oldItem is ShortMovieHomeSectionTitle && newItem is ShortMovieHomeSectionTitle ||
                oldItem is ShortMovieHomeDataView && newItem is ShortMovieHomeDataView &&
                oldItem.hashCode() == newItem.hashCode()
        }
    }
}
