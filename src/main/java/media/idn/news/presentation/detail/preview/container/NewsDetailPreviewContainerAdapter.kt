/*
 * Feeds preview pages into a ViewPager2 through a diffing fragment-state adapter. Each list item
 * becomes a NewsDetailPreviewFragment that is identified to its page by position. Item ids are
 * item hash codes, so containsItem and getItemId agree on which fragments belong to the current
 * list. The nested diff callback matches items by uuid and treats equal hash codes as unchanged
 * content.
 */
package media.idn.news.presentation.detail.preview.container

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import media.idn.core.presentation.widget.DiffFragmentStateAdapter
import media.idn.news.presentation.detail.preview.NewsDetailPreviewFragment
import media.idn.news.presentation.detail.preview.container.view.NewsDetailPreviewContainerView

class NewsDetailPreviewContainerAdapter(
  fragmentManager: FragmentManager,
  lifecycle: Lifecycle
) : DiffFragmentStateAdapter<NewsDetailPreviewContainerView>(fragmentManager, lifecycle, AdapterDiffUtil) {

  /**
   * This must mirror getItemId. An id counts as present only if some current item hashes to it,
   * and the adapter uses that answer to keep or discard retained page fragments.
   */
  override fun containsItem(itemId: Long): Boolean = currentList.any { view ->
    view.hashCode().toLong() == itemId
  }

  override fun getItemId(position: Int): Long {
    val item = getItem(position)
    return item.hashCode().toLong()
  }

  override fun createFragment(position: Int): Fragment {
    val args = bundleOf(
      "article_json" to null, "position" to position
    )
    return NewsDetailPreviewFragment().apply { arguments = args }
  }

  /**
   * Items with the same uuid count as the same page. If a page's hash code changes, it is rebound
   * in place rather than moved.
   */
  object AdapterDiffUtil : DiffUtil.ItemCallback<NewsDetailPreviewContainerView>() {
    override fun areItemsTheSame(
      oldItem: NewsDetailPreviewContainerView,
      newItem: NewsDetailPreviewContainerView
    ): Boolean = oldItem.uuid == newItem.uuid

    override fun areContentsTheSame(
      oldItem: NewsDetailPreviewContainerView,
      newItem: NewsDetailPreviewContainerView
    ): Boolean = oldItem.hashCode() == newItem.hashCode()
  }
}
