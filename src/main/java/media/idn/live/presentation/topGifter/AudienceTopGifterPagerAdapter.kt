/*
 * Gives the bottom sheet's ViewPager2 exactly one page: a ranking fragment whose arguments carry
 * the room slug. The pages are created as children of the given fragment, so their fragment
 * results reach that fragment's `childFragmentManager`.
 */
package media.idn.live.presentation.topGifter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AudienceTopGifterPagerAdapter(
    fragment: Fragment,
    private val roomSlug: String,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment = AudienceTopGifterFragment().apply {
        arguments = bundleOf(
            AudienceTopGifterFragment.ROOM_SLUG to roomSlug,
        )
    }
}
