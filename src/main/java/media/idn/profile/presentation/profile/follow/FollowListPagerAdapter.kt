/*
 * Builds one FollowListFragment per FollowListPage entry. The pager position is used as the tab
 * index, and every page receives the same profile uuid.
 */
package media.idn.profile.presentation.profile.follow

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.idn.navigation.FollowListPage

class FollowListPagerAdapter(
    fragment: Fragment,
    private val uuid: String?,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = FollowListPage.entries.size

    override fun createFragment(position: Int): Fragment {
        // A position outside the entries gets a blank Fragment instead of an error.
        return if (position < 0 || position > FollowListPage.entries.lastIndex) {
            Fragment()
        } else {
            FollowListFragment.newInstance(uuid, position)
        }
    }
}
