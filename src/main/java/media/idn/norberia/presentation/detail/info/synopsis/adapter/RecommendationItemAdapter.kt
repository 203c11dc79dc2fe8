/*
 * Shows the recommended entries as a diffed list, inflating every row into a
 * RecommendationItemViewHolder whatever the view type. Only Item entries are bound, and each
 * receives the adapter's listener as it is at bind time.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.core.presentation.widget.recyclerView.InfiniteDiffCallback
import media.idn.norberia.R
import media.idn.shortmovie.databinding.ItemNorbeRiaRecommendationBinding

class RecommendationItemAdapter : ListAdapter<IDataView, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Rows read this when they are bound, so rows already bound keep the earlier value.
     */
    var listener: RecommendationListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNorbeRiaRecommendationBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_short_movie_recommendation, parent, false)
        )
        return RecommendationItemViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder builds no other holder type; entries that are not
     * Item leave the row unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val uiData = currentList[position]) {
            is NorbeRiaRecommendationDataView.Item -> (holder as RecommendationItemViewHolder).bind(
                listener,
                uiData,
                position
            )

            else -> Unit
        }
    }

    data object DiffCallback : InfiniteDiffCallback() {

        override fun areContentsTheSame(oldItem: IDataView, newItem: IDataView): Boolean = oldItem == newItem

        /**
         * For a data class such as Item the hash is built from every field, so any change to an
         * entry makes it a different item rather than a changed one.
         */
        override fun areItemsTheSame(oldItem: IDataView, newItem: IDataView): Boolean =
            oldItem.hashCode() == newItem.hashCode()
    }
}
