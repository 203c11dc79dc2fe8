/*
 * Shows each tag headline section as wrapping rows of tags followed by an ad slot.
 * onBindViewHolder builds a new TagsAdapter for the section's tags and installs it with a flexbox
 * layout through setup. It then fills the holder's ad container from ExploreAdsDataView.adItem.
 * The divider decoration and the ad view are each added only once per holder, so rebinding a
 * recycled holder replaces the tags but keeps the ad it already has.
 */
package media.idn.explore.presentation.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import androidx.core.view.isVisible
import media.idn.core.extension.dpToPx
import media.idn.core.util.ads.AdManagerViewBuilder
import media.idn.explore.R
import media.idn.explore.databinding.ViewTagsSectionBinding
import media.idn.explore.presentation.explore.view.ExploreAdsDataView
import media.idn.explore.presentation.explore.view.TagHeadlineSectionDataView
import media.idn.explore.presentation.tag.TagsAdapter

internal class TagSectionAdapter :
    ListAdapter<TagHeadlineSectionDataView, TagSectionAdapter.TagSectionViewHolder>(TagDiffUtil) {
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: TagSectionViewHolder, position: Int) {
        val item = currentList[position]
        with(holder.binding) {
            // Each bind builds a TagsAdapter from this section's item.items.
            val tagsAdapter =
                TagsAdapter(item.items)
            root.contentDescription =
                root.context.getString(R.string.tag_section_content_description, position)
            // Each bind gets a new TagsAdapter and a new layout manager, so nothing from the
            // section bound before remains in the tag list.
            tagsList.setup(tagsAdapter)

            //bind ads
            ExploreAdsDataView.adItem.bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagSectionViewHolder {
        return TagSectionViewHolder(
            ViewTagsSectionBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_tags_section,
                    parent,
                    false
                )
            )
        )
    }

    object TagDiffUtil : DiffUtil.ItemCallback<TagHeadlineSectionDataView>() {
        override fun areItemsTheSame(
            oldItem: TagHeadlineSectionDataView,
            newItem: TagHeadlineSectionDataView
        ): Boolean {
            // A section's identity is the hash of its tag list, so a changed list is diffed as one
            // removal plus one insertion, not as an update.
            return oldItem.items.hashCode() == newItem.items.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: TagHeadlineSectionDataView,
            newItem: TagHeadlineSectionDataView
        ): Boolean {
            return oldItem == newItem
        }
    }

    private fun RecyclerView.setup(tagsAdapter: RecyclerView.Adapter<*>) {
        // A decoration is built on every call but used only when the list has none, so the first
        // one added stays across rebinds.
        val itemDecoration = FlexboxItemDecoration(context).apply {
            setDrawable(context.getDrawable(R.drawable.bg_divider_tag_section))
            // BOTH draws dividers between tags in a row and between the rows.
            setOrientation(FlexboxItemDecoration.BOTH)
        }

        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            // Tags wrap onto a new row when they fill the width, and FLEX_START packs each row at
            // its start, leaving any spare space at the end.
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }

        this.layoutManager = layoutManager
        adapter = tagsAdapter

        if (itemDecorationCount == 0) {
            addItemDecoration(itemDecoration)
        }
    }

    private fun ExploreAdsDataView.bind(binding: ViewTagsSectionBinding) {
        binding.adSection.run {
            // The ad view is only added once per holder
            if (root.childCount > 0) return
            val context = root.context
            val builder = AdManagerViewBuilder.Builder(context)
            builder.setAdUnitId(adUnitId)
            builder.setAdWidth(adWidth)
            builder.setAdHeight(adHeight)
            // toList gives the builder a copy, so later changes to adTargetList do not reach it.
            builder.setAdTargets(adTargetList.toList())
            // The callback sets the container's visibility from isLoaded, so the slot shows once
            // an ad has loaded and hides when isLoaded is false.
            builder.addAdViewCallback { isLoaded -> root.isVisible = isLoaded }
            val adView = builder.build()

            root.layoutParams = root.layoutParams.apply {
                // The container's height is set from adHeight through dpToPx before the ad view is
                // added.
                height = adHeight.dpToPx()
            }

            root.addView(adView)
        }
    }

    class TagSectionViewHolder(val binding: ViewTagsSectionBinding)
        : RecyclerView.ViewHolder(binding.root)
}
