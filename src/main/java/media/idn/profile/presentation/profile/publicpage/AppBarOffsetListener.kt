/*
 * Updates app bar-driven UI as the bar scrolls, with branch 0 treating the fragment and binding as
 * the public profile screen and any other value as the tier benefit screen.
 */
package media.idn.profile.presentation.profile.publicpage

import android.view.View
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import media.idn.profile.databinding.FragmentPublicProfileBinding
import media.idn.profile.databinding.FragmentUserTierDetailBenefitBinding
import media.idn.profile.presentation.usertier.UserTierDetailBenefitFragment

/** App bar offset listener shared by the public profile (0) and tier benefit (any other) screens. */
class AppBarOffsetListener(
    val fragment: Fragment,
    val binding: ViewBinding,
    val branch: Int,
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * verticalOffset runs from 0 when fully expanded down to -totalScrollRange when fully
     * collapsed, so both branches treat a sum of 0 as collapsed; e.g. range 300 and offset -300
     * gives 0.
     */
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        when (branch) {
            0 -> {
                // The branch value must match the fragment and binding passed in; a mismatched
                // pair fails these casts with ClassCastException.
                val fragment = fragment as PublicProfileFragment
                with(binding as FragmentPublicProfileBinding) {
                    fragment.isCollapsed = layout.totalScrollRange + verticalOffset == 0
                    header.label.visibility = if (fragment.isCollapsed) View.VISIBLE else View.GONE
                    // Pull-to-refresh is enabled only at offset 0, so any upward scroll of the bar
                    // turns it off until the bar is fully expanded again.
                    swipeRefresh.isEnabled = verticalOffset >= 0
                }
            }
            else -> {
                val fragment = fragment as UserTierDetailBenefitFragment
                with(binding as FragmentUserTierDetailBenefitBinding) {
                    val isCollapsed = layout.totalScrollRange + verticalOffset == 0
                    // Starting a delayed transition before the visibility change animates
                    // flHowToPlay's hide or show inside rootContainer instead of switching it
                    // instantly; this runs on every offset callback.
                    TransitionManager.beginDelayedTransition(fragment.rootContainer)
                    flHowToPlay.visibility = if (isCollapsed) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
