/*
 * Shows synopsis text rows in a diffed list backed by SynopsisViewHolder. An entry is bound only
 * when it is at a valid position and the holder has the expected type. The diff treats two entries
 * with the same text as the same item and as unchanged, so resubmitting identical text does not
 * rebind the row.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.norberia.R
import media.idn.shortmovie.databinding.ItemNorbeRiaSynopsisBinding

class SynopsisAdapter : ListAdapter<NorbeRiaSynopsisDataView, RecyclerView.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNorbeRiaSynopsisBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_short_movie_synopsis, parent, false)
        )
        return SynopsisViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An out-of-range position, or a holder of another type, leaves the row as it was.
        when (val uiData = currentList.getOrNull(position)) {
            is NorbeRiaSynopsisDataView -> if (holder is SynopsisViewHolder) holder.bind(uiData)
            else -> Unit
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<NorbeRiaSynopsisDataView>() {
        override fun areItemsTheSame(
            oldItem: NorbeRiaSynopsisDataView,
            newItem: NorbeRiaSynopsisDataView,
        ): Boolean {
            // Identity and content both come down to the text; e.g. two entries reading "A story"
            // match even if other fields differ.
            return oldItem.text == newItem.text
        }

        override fun areContentsTheSame(
            oldItem: NorbeRiaSynopsisDataView,
            newItem: NorbeRiaSynopsisDataView,
        ): Boolean {
            return oldItem.text == newItem.text
        }
    }
}
