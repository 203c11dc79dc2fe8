/*
 * Shows each TrueID section as a scaling carousel of banners whose header opens the first banner's
 * link. Sections arrive through ListAdapter and TrueIdDiffUtil. Each bind sets the carousel's
 * scaling, its data and a new TrueIdCarouselListener, and it replaces the header click handler.
 * Unlike the other section adapters, this one sets no content description on the row.
 */
package media.idn.explore.presentation.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.util.link.IDNLinkHandler
import media.idn.explore.R
import media.idn.explore.databinding.ViewTrueidSectionBinding
import media.idn.explore.presentation.explore.view.TrueIDDataView
import media.idn.explore.presentation.explore.view.TrueIDSectionDataView
import media.idn.explore.presentation.explore.view.TrueIdCarouselListener

internal class TrueIdSectionAdapter :
    ListAdapter<TrueIDSectionDataView, TrueIdSectionAdapter.TrueIdSectionViewHolder>(TrueIdDiffUtil) {
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(
        holder: TrueIdSectionViewHolder,
        position: Int
    ) {
        val item = currentList[position]
        holder.binding.bind(item.items)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TrueIdSectionViewHolder {
        return TrueIdSectionViewHolder(
            ViewTrueidSectionBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.view_trueid_section,
                    parent,
                    false
                )
            )
        )
    }

    object TrueIdDiffUtil : DiffUtil.ItemCallback<TrueIDSectionDataView>() {
        override fun areItemsTheSame(
            oldItem: TrueIDSectionDataView,
            newItem: TrueIDSectionDataView
        ): Boolean {
            // A section's identity is the hash of its banner list, so a changed list is diffed as
            // one removal plus one insertion, not as an update.
            return oldItem.items.hashCode() == newItem.items.hashCode()
        }

        override fun areContentsTheSame(
            oldItem: TrueIDSectionDataView,
            newItem: TrueIDSectionDataView
        ): Boolean {
            // This is only reached when the list hashes match; equality then decides whether the
            // row is rebound.
            return oldItem == newItem
        }
    }

    private fun ViewTrueidSectionBinding.bind(items: List<TrueIDDataView>) {
        // The scaling settings are applied again on each bind together with the new data, since a
        // recycled holder may have shown another section.
        carousel.setScaleOnScroll(true)
        carousel.setScalingFactor(0.15f)
        carousel.setData(items)
        carousel.setCarouselListener(TrueIdCarouselListener())
        // The header opens the first banner's link.
        linearLayout.setOnClickListener {
            // firstOrNull means an empty section's header click does nothing. Otherwise the first
            // banner's link is passed to IDNLinkHandler, whatever banner the carousel is showing.
            items.firstOrNull()?.let { IDNLinkHandler.openLink(root.context, it.link) }
        }
    }

    class TrueIdSectionViewHolder(val binding: ViewTrueidSectionBinding)
        : RecyclerView.ViewHolder(binding.root)
}
