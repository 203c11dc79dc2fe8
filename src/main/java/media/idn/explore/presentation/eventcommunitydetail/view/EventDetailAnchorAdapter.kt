/*
 * Shows the claim tabs, each with its title resource and a count badge, drawing the active tab
 * selected. A tap hands the bound tab to onClick. The adapter never changes which tab is active
 * itself, so the highlight moves only when a new list with updated isActive flags is submitted.
 * New lists are diffed by tab slug.
 */
package media.idn.explore.presentation.eventcommunitydetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.explore.R
import media.idn.explore.databinding.ViewEventCommunityDetailAnchorBinding

/**
 * The claim tabs of a writing competition; the active one is drawn selected. A tap hands the tab
 * to [onClick].
 */
class EventDetailAnchorAdapter(
    private val onClick: (EventCommunityDetailAnchorDataView) -> Unit
) : ListAdapter<EventCommunityDetailAnchorDataView, EventDetailAnchorAdapter.AnchorViewHolder>(DiffCallback) {

    class AnchorViewHolder(val binding: ViewEventCommunityDetailAnchorBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorViewHolder =
        AnchorViewHolder(
            ViewEventCommunityDetailAnchorBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_event_community_detail_anchor, parent, false)
            )
        )

    override fun onBindViewHolder(holder: AnchorViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            tv1.setText(item.titleRes)
            tv2.text = item.count.toString()
            // The badge is hidden at zero, so count 0 leaves it GONE and count 4 shows "4".
            tv2.visibility = if (item.count > 0) android.view.View.VISIBLE else android.view.View.GONE
            // Both the container and the title take the selected state, so each can style itself
            // for the active tab.
            layout.isSelected = item.isActive
            tv1.isSelected = item.isActive
            root.setOnClickListener { onClick(item) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<EventCommunityDetailAnchorDataView>() {
        /**
         * Tabs are identified by slug. Equality on all fields rebinds a tab when its count or
         * active flag changes.
         */
        override fun areItemsTheSame(
            oldItem: EventCommunityDetailAnchorDataView,
            newItem: EventCommunityDetailAnchorDataView
        ) = oldItem.slug == newItem.slug

        override fun areContentsTheSame(
            oldItem: EventCommunityDetailAnchorDataView,
            newItem: EventCommunityDetailAnchorDataView
        ) = oldItem == newItem
    }
}
