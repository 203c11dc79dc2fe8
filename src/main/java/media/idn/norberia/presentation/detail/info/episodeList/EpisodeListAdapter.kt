/*
 * Shows episodes in a list diffed by slug, building one DetailEpisodeItemView per holder and
 * binding lock, purchase, watched and playing state onto it. Clicks are reported as the holder's
 * adapter position through the optional callback, and items that are not Episode are hidden.
 */
package media.idn.norberia.presentation.detail.info.episodeList

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.core.extension.dpToPx
import media.idn.domain.model.norbeRia.NorbeRiaPurchasedState
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView.Episode

class EpisodeListAdapter(
    private val onEpisodeClicked: Function1<Int, Unit>? = null,
) : ListAdapter<IDataView, RecyclerView.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EpisodeListViewHolder {
        return EpisodeListViewHolder(
            DetailEpisodeItemView(
                parent.context
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EpisodeListViewHolder

        when (val item = getItem(position)) {
            is Episode -> {
                holder.detailView.bind(item)
                holder.detailView.setOnClickListener {
                    // The position is read at click time, not bind time, so it stays correct after
                    // moves; it can be RecyclerView.NO_POSITION if the item was removed.
                    onEpisodeClicked?.invoke(holder.bindingAdapterPosition)
                }
            }
            else -> holder.detailView.isInvisible = true
        }
    }

    private fun DetailEpisodeItemView.bind(data: Episode) = with(binding) {
        tvEpisodeTitle.text = data.part

        // FREE episodes show neither the lock icon nor the purchased icon.
        val (isLocked, isPurchased) = when (data.purchasedState) {
            NorbeRiaPurchasedState.LOCKED -> true to false
            NorbeRiaPurchasedState.PURCHASED -> false to true
            NorbeRiaPurchasedState.FREE -> false to false
        }

        icEpisodeLock.isVisible = isLocked
        ivPurchased.isVisible = isPurchased
        episodeState.isVisible = data.isWatched

        if (data.isPlaying) {
            cardEpisodeImage.apply {
                strokeColor = selectedStrokeColor
                strokeWidth = 2.dpToPx()
            }
        } else {
            cardEpisodeImage.apply {
                strokeWidth = 0
            }
        }
    }

    /**
     * Only Episode pairs can match; any other pair compares unequal, so such rows are replaced on
     * every submitted list.
     */
    class DiffCallback : DiffUtil.ItemCallback<IDataView>() {
        override fun areContentsTheSame(
            oldItem: IDataView,
            newItem: IDataView
        ): Boolean {
            if (oldItem is Episode && newItem is Episode) {
                // Relies on Episode's equals to decide whether the tile must be rebound.
                return oldItem == newItem
            }

            return false
        }

        override fun areItemsTheSame(
            oldItem: IDataView,
            newItem: IDataView
        ): Boolean {
            if (oldItem is Episode && newItem is Episode) {
                return oldItem.slug == newItem.slug
            }

            return false
        }
    }

}
