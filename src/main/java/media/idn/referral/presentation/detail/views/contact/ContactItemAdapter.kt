/*
 * Adapts contact invitations to rows on top of InfiniteAdapter, which holds the item list passed
 * in as a mutable copy. Each row uses one layout, and its holder forwards the item and the invite
 * callback to bindContactItem.
 */
package media.idn.referral.presentation.detail.views.contact

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import media.idn.core.presentation.widget.recyclerView.InfiniteAdapter
import media.idn.referral.databinding.ViewReferralContactItemBinding
import media.idn.referral.presentation.detail.dataviews.ContactItemDataView

internal class ContactItemAdapter(
    items: List<ContactItemDataView>,
    private val onInviteButtonClick: ((ContactItemDataView) -> Unit)?,
) : InfiniteAdapter<ContactItemDataView>(
    items = items.toMutableList(),
    enabled = true,
) {

    /**
     * Reports the number of stored contacts, read from the items list kept by InfiniteAdapter.
     */
    override fun getDataCount(): Int = items.count()

    /**
     * Every data row shares one view type, so a single layout serves the whole list.
     */
    override fun getDataViewType(position: Int): Int = 0

    /**
     * Inflates the contact row layout without attaching it to the parent and wraps it in a
     * ContactItemVH.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewReferralContactItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { binding ->
            ContactItemVH(binding)
        }
    }

    /**
     * The cast relies on every holder coming from the creation methods here, which only ever build
     * ContactItemVH, and the position indexes items directly.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContactItemVH).bind(items[position], onInviteButtonClick)
    }

    /**
     * Builds the same ContactItemVH as onCreateDataViewHolder, so both creation paths give the
     * same kind of row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewReferralContactItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { binding ->
            ContactItemVH(binding)
        }
    }

    /**
     * Holds one inflated row binding and passes each bound item and the invite callback to
     * bindContactItem.
     */
    private class ContactItemVH(
        private val binding: ViewReferralContactItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ContactItemDataView, onInviteButtonClick: ((ContactItemDataView) -> Unit)?) {
            binding.bindContactItem(
                data = data,
                onInviteButtonClick = onInviteButtonClick,
            )
        }
    }
}
