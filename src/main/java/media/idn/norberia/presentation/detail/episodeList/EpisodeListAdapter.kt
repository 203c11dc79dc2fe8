/*
 * Shows the episode list as a grid of square cells. DiffUtil compares each newly submitted list
 * with the old one, first by episode id and then by full equality. Each holder is built at
 * itemDimension pixels, and a tap passes the cell's adapter position to the callback given at
 * construction.
 */
package media.idn.norberia.presentation.detail.episodeList

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import media.idn.core.extension.dpToPx
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

internal class EpisodeListAdapter(
    private val onEpisodeClicked: (position: Int) -> Unit
) : ListAdapter<NorbeRiaDetailDataView.Episode, EpisodeListViewHolder>(DiffCallback()) {

    /**
     * Cell side in pixels. It defaults to 55dp unless create replaces it before any holder is
     * made.
     */
    private var itemDimension: Int = 55.dpToPx()

    companion object {
        fun create(
            dimension: Int,
            onEpisodeClicked: (position: Int) -> Unit
        ): EpisodeListAdapter {
            return EpisodeListAdapter(onEpisodeClicked = onEpisodeClicked).apply {
                itemDimension = dimension
            }
        }
    }

    override fun onBindViewHolder(holder: EpisodeListViewHolder, position: Int) {
        holder.bind(currentList[position])
        // Reads bindingAdapterPosition when the tap happens rather than using the bound position,
        // so a cell that a later list diff has moved still reports its current index.
        holder.episodeView.setOnClickListener {
            onEpisodeClicked(holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeListViewHolder {
        return EpisodeListViewHolder.create(parent.context, itemDimension)
    }

    private class DiffCallback : DiffUtil.ItemCallback<NorbeRiaDetailDataView.Episode>() {
        override fun areItemsTheSame(
            oldItem: NorbeRiaDetailDataView.Episode,
            newItem: NorbeRiaDetailDataView.Episode
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: NorbeRiaDetailDataView.Episode,
            newItem: NorbeRiaDetailDataView.Episode
        ): Boolean {
            return oldItem == newItem
        }
    }
}
