package media.idn.profile.presentation.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.navigation.ILiveRouter
import org.koin.core.component.KoinComponent

/**
 * The pages of the user's own profile tabs, one per [contentTabMenuList] entry, for the signed-in
 * user; a page the live feature cannot give stays empty.
 */
class ProfileContainerPagerAdapter(
    fragment: Fragment,
    val contentTabMenuList: List<ContentTabDataView>,
) : FragmentStateAdapter(fragment), KoinComponent {

    override fun getItemCount(): Int = contentTabMenuList.size

    override fun createFragment(position: Int): Fragment {
        val uuid = AccountWrapper.getAccount()?.uuid ?: return Fragment()
        val liveRouter = getKoin().getOrNull<ILiveRouter>() ?: return Fragment()
        return when (contentTabMenuList[position].type) {
            // The live tab lists the signed-in streamer's own lives, scheduled rooms and their
            // options when it is given no user.
            ContentTabDataView.Type.LIVE -> liveRouter.createProfileFragment(null)
            ContentTabDataView.Type.TOP_GIFTER -> liveRouter.openAllTimeTopGifter(uuid)
        }
    }
}
