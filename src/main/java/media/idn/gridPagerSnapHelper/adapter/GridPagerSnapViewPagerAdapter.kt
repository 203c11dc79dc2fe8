/*
 * Pages through a fixed list of fragments: the page count is the list size and each position
 * returns the fragment at that index.
 */
package media.idn.gridPagerSnapHelper.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class GridPagerSnapViewPagerAdapter(
    fragment: Fragment,
    private val fragments: List<Fragment>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
