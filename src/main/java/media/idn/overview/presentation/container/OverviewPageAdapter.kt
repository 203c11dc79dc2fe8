/*
 * Builds the overview pager's pages by choosing a fragment class from each content item's type and
 * handing it its index in a bundle. DiffUtil decides which pages are rebuilt when the list
 * changes.
 */
package media.idn.overview.presentation.container

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import media.idn.core.presentation.widget.DiffFragmentStateAdapter
import media.idn.overview.presentation.OverviewDataView
import media.idn.overview.presentation.OverviewType
import media.idn.overview.presentation.pagetype.OverviewOneImageDefault
import media.idn.overview.presentation.pagetype.OverviewTwoImageDefault
import media.idn.overview.presentation.pagetype.OverviewTwoImageOverlap

class OverviewPageAdapter(fragment: Fragment) :
    DiffFragmentStateAdapter<OverviewDataView.Content>(fragment, OverviewDiffUtil()) {

    /**
     * The when covers every OverviewType with no else branch, so a new type fails to compile until
     * it gets a branch. Each page receives only its index under "position", not the content
     * itself.
     */
    override fun createFragment(position: Int): Fragment = when (getItem(position).type) {
        OverviewType.TWO_IMAGE_DEFAULT -> OverviewTwoImageDefault().apply {
            arguments = bundleOf("position" to position)
        }

        OverviewType.TWO_IMAGE_OVERLAP -> OverviewTwoImageOverlap().apply {
            arguments = bundleOf("position" to position)
        }

        OverviewType.ONE_IMAGE_DEFAULT -> OverviewOneImageDefault().apply {
            arguments = bundleOf("position" to position)
        }
    }

    class OverviewDiffUtil : DiffUtil.ItemCallback<OverviewDataView.Content>() {
        /**
         * Items match by type alone, so two items that share a type count as the same item, and
         * only their contents decide whether the page is rebound.
         */
        override fun areItemsTheSame(
            oldItem: OverviewDataView.Content,
            newItem: OverviewDataView.Content,
        ): Boolean = oldItem.type == newItem.type

        /**
         * Relies on Content's equals, so an unchanged item keeps its existing page.
         */
        override fun areContentsTheSame(
            oldItem: OverviewDataView.Content,
            newItem: OverviewDataView.Content,
        ): Boolean = oldItem == newItem
    }
}
