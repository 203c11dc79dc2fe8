/*
 * Hosts the recommendation section as rows of NorbeRiaRecommendationDataView. Each row gets a
 * RecommendationsViewHolder, which owns the inner grid and its adapter. The listener is handed to
 * the holder on every bind, and the holder forwards it to the grid.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.norberia.R
import media.idn.norberia.databinding.ViewNorbeRiaRecommendationsBinding

class RecommendationsAdapter : ListAdapter<IDataView, RecyclerView.ViewHolder>(DiffCallback) {

    var listener: RecommendationListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewNorbeRiaRecommendationsBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_norbe_ria_recommendations, parent, false)
        )
        return RecommendationsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull makes an out-of-range position, or any other kind of entry, leave the row
        // unbound instead of throwing.
        when (val uiData = currentList.getOrNull(position)) {
            is NorbeRiaRecommendationDataView -> (holder as RecommendationsViewHolder).bind(
                listener,
                uiData,
            )

            else -> Unit
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<IDataView>() {

        override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView): Boolean {
            // Matching on full equality means a status change, say Loading to Success, counts as a
            // new item, so DiffUtil removes and inserts the row instead of updating it.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView): Boolean = oldItem == newItem
    }
}
