/*
 * Reacts to app bar scrolling: the toolbar label shows only when the bar is fully collapsed, and
 * pull-to-refresh works only at the top.
 */
package media.idn.profile.presentation.profile.mypage

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import media.idn.profile.databinding.FragmentMyProfileBinding

class ProfileOffsetListener(
    private val binding: FragmentMyProfileBinding,
    fragment: MyProfileFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 when expanded down to -totalScrollRange, so a range of 300 with
        // offset -300 sums to 0, which means collapsed.
        val isCollapsed = appBarLayout.totalScrollRange + verticalOffset == 0
        binding.viewToolbar.label.visibility = if (isCollapsed) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.srlProfile.isEnabled = verticalOffset >= 0
    }
}
