/*
 * Shows each topic section as a three-column grid of topics whose title opens the topic picker.
 * Sections arrive through ListAdapter and TopicDiffUtil. Each bind reuses the inner TopicsAdapter,
 * or creates one, submits the section's topics to it and sets a new grid layout manager. The
 * spacing decoration is added only once per inner list, and the title click handler is replaced on
 * every bind.
 */
package media.idn.explore.presentation.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.presentation.widget.recyclerView.GridSpacingItemDecoration
import media.idn.core.extension.navigateTo
import media.idn.core.extension.scanForActivity
import media.idn.explore.R
import media.idn.explore.databinding.ViewTopicsSectionBinding
import media.idn.explore.presentation.explore.view.TopicSectionDataView
import media.idn.explore.presentation.topic.TopicDataView
import media.idn.explore.presentation.topic.TopicsAdapter
import media.idn.explore.presentation.topic.TopicsFragment

internal class TopicSectionAdapter :
    ListAdapter<TopicSectionDataView, TopicSectionAdapter.TopicSectionViewHolder>(TopicDiffUtil) {
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: TopicSectionViewHolder, position: Int) {
        val item = currentList[position]
        holder.binding.bind(item.items)
        holder.binding.root.contentDescription =
            holder.binding.root.context.getString(R.string.topic_section_content_description, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSectionViewHolder {
        return TopicSectionViewHolder(
            ViewTopicsSectionBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_topics_section,
                    parent,
                    false
                )
            )
        )
    }

    object TopicDiffUtil : DiffUtil.ItemCallback<TopicSectionDataView>() {
        override fun areItemsTheSame(
            oldItem: TopicSectionDataView,
            newItem: TopicSectionDataView
        ): Boolean {
            // A section's identity is the hash of its topic list, so a changed list is diffed as
            // one removal plus one insertion, not as an update.
            return oldItem.items.hashCode() == newItem.items.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: TopicSectionDataView,
            newItem: TopicSectionDataView
        ): Boolean {
            // This is only reached when the list hashes match; equality then decides whether the
            // row is rebound.
            return oldItem == newItem
        }
    }

    private fun ViewTopicsSectionBinding.bind(items: List<TopicDataView>) {
        // Items are submitted on every bind, whether the adapter is reused or newly created
        val adapter = topicsList.adapter as? TopicsAdapter ?: TopicsAdapter()
        adapter.submitList(items)
        // The span count of 3 must match the 3 given to the decoration below, or the spacing would
        // not line up with the columns. Seven topics, for example, fill rows of 3, 3 and 1.
        topicsList.layoutManager = GridLayoutManager(root.context, 3)
        // Without this guard, each rebind of a recycled holder would add another spacing
        // decoration, and their offsets would add up to wider gaps.
        if (topicsList.itemDecorationCount == 0) {
            topicsList.addItemDecoration(
                GridSpacingItemDecoration(3, R.dimen.margin_xsmall, false)
            )
        }
        topicsList.adapter = adapter
        // The title opens the topic picker.
        titleText.setOnClickListener {
            // When no activity is found for the context, the click does nothing.
            root.context.scanForActivity()?.navigateTo(TopicsFragment(), "TOPICS")
        }
    }

    class TopicSectionViewHolder(val binding: ViewTopicsSectionBinding)
        : RecyclerView.ViewHolder(binding.root)
}
