package media.idn.core.presentation.widget

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A fragment pager fed with a list, like a ListAdapter: submitList diffs the new list against the
 * shown one with diffCallback and moves only the pages that changed.
 */
abstract class DiffFragmentStateAdapter<T : Any>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    diffCallback: DiffUtil.ItemCallback<T>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback).build(),
    )

    val currentList: List<T>
        get() = differ.currentList

    fun submitList(list: List<T>?) = differ.submitList(list)

    fun getItem(position: Int): T = differ.currentList[position]

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        differ.currentList.any { it.hashCode().toLong() == itemId }
}
