package media.idn.profile.presentation.profile.publicpage

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.idn.navigation.ILiveRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * One page per [PublicProfileTab] for the user [userId]; the pages come from the live feature, and
 * a page it cannot give stays empty.
 */
class PublicProfilePagerAdapter(
    fragment: Fragment,
    private val userId: String,
) : FragmentStateAdapter(fragment), KoinComponent {

    override fun getItemCount(): Int = PublicProfileTab.entries.size

    override fun createFragment(position: Int): Fragment {
        val liveRouter = getKoin().getOrNull<ILiveRouter>() ?: return Fragment()
        return when (PublicProfileTab.entries[position]) {
            PublicProfileTab.LIVE -> liveRouter.createProfileFragment(userId)
            PublicProfileTab.TOP_GIFTER -> liveRouter.openAllTimeTopGifter(userId)
        }
    }
}
