/*
 * Lists a writing competition's rules, each as one line of text built from a string resource with
 * the category name, the number of articles picked under it and its quota. The selected rule is
 * drawn in its selected state. New lists are diffed by rule slug.
 */
package media.idn.explore.presentation.eventcommunitydetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.explore.R
import media.idn.explore.databinding.ViewEventCommunityDetailRulesBinding

/**
 * The rules of a writing competition, each with how many of its articles are picked so far out of
 * its quota ("News 1/2").
 */
class EventCommunityDetailRulesAdapter :
    ListAdapter<EventCommunityDetailRuleDataView, EventCommunityDetailRulesAdapter.RuleViewHolder>(DiffCallback) {

    class RuleViewHolder(val binding: ViewEventCommunityDetailRulesBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder =
        RuleViewHolder(
            ViewEventCommunityDetailRulesBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_event_community_detail_rules, parent, false)
            )
        )

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tv.apply {
            // The picked count is the size of selectedSlugs, 0 when it is null. For example,
            // category "News" with two picked slugs and quota 3 gives the format arguments
            // ("News", 2, 3).
            text = context.getString(
                R.string.event_community_detail_rule,
                item.categoryName,
                item.selectedSlugs.orEmpty().size,
                item.quota
            )
            // Drives the view's selected-state drawing for the rule currently picked.
            isSelected = item.isSelected
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<EventCommunityDetailRuleDataView>() {
        /**
         * A rule is the same item as long as its slug matches, even if its count changes.
         */
        override fun areItemsTheSame(
            oldItem: EventCommunityDetailRuleDataView,
            newItem: EventCommunityDetailRuleDataView
        ) = oldItem.slug == newItem.slug

        override fun areContentsTheSame(
            oldItem: EventCommunityDetailRuleDataView,
            newItem: EventCommunityDetailRuleDataView
        ) = oldItem == newItem
    }
}
