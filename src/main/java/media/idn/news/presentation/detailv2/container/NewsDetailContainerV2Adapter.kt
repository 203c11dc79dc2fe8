/*
 * Supplies the article pager with one NewsDetailV2Fragment per NewsDetailDataView in the diffed
 * list. Page ids come from each item's hash code. containsItem checks those same ids against the
 * current list, so the fragment-state base can tell which saved fragments still belong to a page.
 * The diff callback keys page identity on the article uuid.
 */
package media.idn.news.presentation.detailv2.container

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil

import media.idn.core.presentation.widget.DiffFragmentStateAdapter
import media.idn.news.presentation.detail.view.NewsDetailDataView
import media.idn.news.presentation.detailv2.NewsDetailV2Fragment

internal class NewsDetailContainerV2Adapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : DiffFragmentStateAdapter<NewsDetailDataView>(
    fragmentManager = fragmentManager,
    lifecycle = lifecycle,
    diffCallback = ContainerDiffUtil()
) {
    /**
     * Must use the same hashCode-to-Long mapping as getItemId. An id not found in the current list
     * marks that page's saved fragment as no longer needed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return currentList.any { it.hashCode().toLong() == itemId }
    }

    /**
     * The fragment receives only the page index, so the article it shows is looked up by position
     * rather than passed in here.
     */
    override fun createFragment(position: Int): Fragment {
        val args = NewsDetailV2Fragment.createArguments(position)
        return NewsDetailV2Fragment().apply {
            arguments = args
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemId(position: Int): Long {
        return currentList[position].hashCode().toLong()
    }

    /**
     * Item identity is the article (its uuid), so a page whose full article arrives is changed in
     * place instead of removed and inserted, which would move the pager; contents are compared
     * by hash code only.
     */
    private class ContainerDiffUtil : DiffUtil.ItemCallback<NewsDetailDataView>() {
        override fun areItemsTheSame(
            oldItem: NewsDetailDataView,
            newItem: NewsDetailDataView
        ): Boolean {
            // When the old item has no uuid, identity falls back to equals on the whole items. A
            // uuid on the old item alone still decides sameness, even if the new item's uuid is
            // null.
            val oldUuid = oldItem.generalSection?.uuid
            return if (oldUuid != null) oldUuid == newItem.generalSection?.uuid else oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: NewsDetailDataView,
            newItem: NewsDetailDataView
        ): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
