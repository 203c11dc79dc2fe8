/*
 * Toggles the shimmer placeholders of the profile bottom sheet binding, with one function per
 * separately loading part: main info, follow counts and user badge.
 */
package media.idn.core.presentation.widget.profile

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import media.idn.core.databinding.BottomsheetProfileBinding

fun BottomsheetProfileBinding.setMainSkeletonVisible(visible: Boolean) {
    basicInfo.shimmerMiniProfile.run {
        // `isInvisible` keeps the view's space, so showing or hiding skeletons does not shift the
        // layout.
        skeletonOne.isInvisible = !visible
        skeletonTwo.isInvisible = !visible
        skeletonThree.isInvisible = !visible
    }

    skeleton.isInvisible = !visible
}

fun BottomsheetProfileBinding.setFollowCountSkeletonVisible(visible: Boolean) {
    basicInfo.shimmerMiniProfile.run {
        skeletonFour.isInvisible = !visible
        skeletonFive.isInvisible = !visible
    }
}

fun BottomsheetProfileBinding.setUserBadgeSkeletonVisible(visible: Boolean, badgeHidden: Boolean) {
    basicInfo.run {
        shimmerMiniProfile.skeletonSix.isInvisible = !visible
        // A hidden badge is set to GONE, which frees its space. A later call with `visible` true
        // makes `skeletonSix` visible again but never restores `tierLabel`.
        if (badgeHidden) {
            shimmerMiniProfile.skeletonSix.isGone = true
            tierLabel.isGone = true
        }
    }
}
