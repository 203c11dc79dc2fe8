/*
 * Shows subscription options in a RecyclerView list. Items count as the same when their k()
 * results match, and as unchanged when they are fully equal. The adapter stores a width and a
 * listener. Each new view holder gets the width current at creation, and each bind routes taps to
 * the listener.
 */
package media.idn.norberia.presentation.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import media.idn.norberia.databinding.ItemSubscriptionOptionBinding
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

internal class NorbeRiaSubscriptionAdapter :
    ListAdapter<NorbeRiaDetailDataView.Subscription, NorbeRiaSubscriptionViewHolder>(ItemDiffCallback) {

    private var listener: INorbeRiaSubscriptionListener? = null
    /**
     * Read only in onCreateViewHolder, so setItemWidth must run before holders are created.
     * Holders that already exist keep their old width.
     */
    private var width = 0

    fun setListener(listener: INorbeRiaSubscriptionListener) {
        this.listener = listener
    }

    fun setItemWidth(width: Int) {
        this.width = width
    }

    object ItemDiffCallback : DiffUtil.ItemCallback<NorbeRiaDetailDataView.Subscription>() {
        override fun areItemsTheSame(oldItem: NorbeRiaDetailDataView.Subscription, newItem: NorbeRiaDetailDataView.Subscription): Boolean {
            return oldItem.k() == newItem.k()
        }

        override fun areContentsTheSame(oldItem: NorbeRiaDetailDataView.Subscription, newItem: NorbeRiaDetailDataView.Subscription): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NorbeRiaSubscriptionViewHolder {
        val binding = ItemSubscriptionOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NorbeRiaSubscriptionViewHolder(binding, width)
    }

    override fun onBindViewHolder(holder: NorbeRiaSubscriptionViewHolder, position: Int) {
        // The listener is read at click time, so one set after binding still gets taps. While it
        // is null, taps do nothing.
        holder.bind(getItem(position)) { listener?.onSubscriptionSelected(it) }
    }

}
