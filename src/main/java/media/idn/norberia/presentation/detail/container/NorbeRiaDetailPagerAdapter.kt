/*
 * Supplies a ViewPager2 with one detail fragment per episode through a diffing fragment state
 * adapter. Each page's stable item id comes from the hash of its episode id. getItemId,
 * containsItem and getFragmentAt all use that same derivation, so the pager can keep, drop and
 * look up fragments consistently as the list changes.
 */
package media.idn.norberia.presentation.detail.container

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import media.idn.core.presentation.widget.DiffFragmentStateAdapter
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView
import media.idn.norberia.presentation.detail.NorbeRiaDetailFragment

@Deprecated("")
class NorbeRiaDetailPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : DiffFragmentStateAdapter<NorbeRiaDetailDataView.Episode>(
    fragmentManager,
    lifecycle,
    DiffCallback()
) {

    override fun createFragment(position: Int): Fragment {
        return NorbeRiaDetailFragment().apply {
            // The fragment receives only its page position, not the episode object.
            arguments = NorbeRiaDetailFragment.createArguments(position)
        }
    }

    override fun getItemId(position: Int): Long {
        // hashCode returns an Int widened to Long, so item ids stay within the Int range.
        return this.getItem(position).id.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // This must match getItemId. The adapter uses it to decide whether a retained fragment
        // still has an item in the list.
        return currentList.any { it.id.hashCode().toLong() == itemId }
    }

    fun getFragmentAt(position: Int): NorbeRiaDetailFragment? {
        // Out-of-range positions return null before getItemId, and so getItem, is called.
        if (position < 0 || position >= currentList.size) return null

        // ViewPager2 tags its fragments as "f" + item id
        val fragment = fragmentManager.findFragmentByTag("f${getItemId(position)}")
        // This is null when no fragment with that tag exists in the manager.
        return fragment as? NorbeRiaDetailFragment
    }

    private class DiffCallback : DiffUtil.ItemCallback<NorbeRiaDetailDataView.Episode>() {
        override fun areItemsTheSame(
            oldItem: NorbeRiaDetailDataView.Episode,
            newItem: NorbeRiaDetailDataView.Episode
        ): Boolean {
            // Identity is the episode id alone; areContentsTheSame then uses data class equality
            // to decide whether to rebind.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: NorbeRiaDetailDataView.Episode,
            newItem: NorbeRiaDetailDataView.Episode
        ): Boolean {
            return oldItem == newItem
        }
    }
}
