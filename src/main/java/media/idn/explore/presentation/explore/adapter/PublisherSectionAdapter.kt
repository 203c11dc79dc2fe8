/*
 * Shows each publisher section as a two-column grid of publishers with a "See all" link to the
 * full publisher screen. Sections arrive through ListAdapter and BannerDiffUtil. Each bind reuses
 * the inner PublisherAdapter, or creates one, submits the section's publishers to it and sets a
 * new grid layout manager. A spacing decoration is added only once per inner list, and the click
 * handler is replaced on every bind.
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
import media.idn.explore.databinding.ViewPublisherSectionBinding
import media.idn.explore.presentation.explore.view.PublisherSectionDataView
import media.idn.explore.presentation.publisher.PublisherAdapter
import media.idn.explore.presentation.publisher.PublisherDataView
import media.idn.explore.presentation.publisher.PublisherFragment

internal class PublisherSectionAdapter :
    ListAdapter<PublisherSectionDataView, PublisherSectionAdapter.PublisherSectionViewHolder>(BannerDiffUtil) {
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(
        holder: PublisherSectionViewHolder,
        position: Int
    ) {
        val item = currentList[position]
        // The inner grid is filled from item.items only, so two sections holding the same
        // publishers render the same.
        holder.binding.bind(item.items)
        holder.binding.root.contentDescription =
            holder.binding.root.context.getString(R.string.publisher_section_content_description, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PublisherSectionViewHolder {
        return PublisherSectionViewHolder(
            ViewPublisherSectionBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_publisher_section,
                    parent,
                    false
                )
            )
        )
    }

    object BannerDiffUtil : DiffUtil.ItemCallback<PublisherSectionDataView>() {
        override fun areItemsTheSame(
            oldItem: PublisherSectionDataView,
            newItem: PublisherSectionDataView
        ): Boolean {
            // A section's identity is the hash of its publisher list, so a changed list is diffed
            // as one removal plus one insertion, not as an update.
            return oldItem.items.hashCode() == newItem.items.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: PublisherSectionDataView,
            newItem: PublisherSectionDataView
        ): Boolean {
            // This is only reached when the list hashes match; equality then decides whether the
            // row is rebound.
            return oldItem == newItem
        }
    }

    private fun ViewPublisherSectionBinding.bind(items: List<PublisherDataView>) {
        // Items are submitted on every bind, to a reused or a new adapter
        val adapter = rv.adapter as? PublisherAdapter ?: PublisherAdapter()
        adapter.submitList(items)
        // A new layout manager is set on each bind. Its span count of 2 must match the 2 given to
        // the decoration below, or the spacing would not line up with the columns; five
        // publishers, for example, fill rows of 2, 2 and 1.
        rv.layoutManager = GridLayoutManager(
            root.context,
            2
        )
        // Without this guard, each rebind of a recycled holder would add another spacing
        // decoration, and their offsets would add up to wider gaps.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                GridSpacingItemDecoration(2, R.dimen.margin_xsmall, false)
            )
        }
        rv.adapter = adapter
        // "See all" opens the list of all publishers.
        tv.setOnClickListener {
            // When no activity is found for the context, the click does nothing.
            root.context.scanForActivity()?.navigateTo(PublisherFragment(), "PUBLISHERS")
        }
    }

    class PublisherSectionViewHolder(val binding: ViewPublisherSectionBinding)
        : RecyclerView.ViewHolder(binding.root)
}
