package media.idn.core.presentation.widget.profile

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import media.idn.core.databinding.BottomsheetProfileBinding

/**
 * Skeletons use isInvisible rather than isGone, so they keep their layout space and the sheet does
 * not resize while loading.
 */
fun BottomsheetProfileBinding.setMainSkeletonVisible(visible: Boolean) {
    basicInfo.shimmerMiniProfile.run {
        sklName.isInvisible = !visible
        sklBtnSeeProfile.isInvisible = !visible
        sklBtnFollow.isInvisible = !visible
    }

    sklAvatar.isInvisible = !visible
}

fun BottomsheetProfileBinding.setFollowCountSkeletonVisible(visible: Boolean) {
    basicInfo.shimmerMiniProfile.run {
        sklFollowing.isInvisible = !visible
        sklFollowers.isInvisible = !visible
    }
}

/**
 * If badgeHidden, both the skeleton and the badge become gone and take no space. Passing false
 * never shows them again.
 */
fun BottomsheetProfileBinding.setUserBadgeSkeletonVisible(visible: Boolean, badgeHidden: Boolean) {
    basicInfo.run {
        shimmerMiniProfile.sklUserBadge.isInvisible = !visible
        if (badgeHidden) {
            shimmerMiniProfile.sklUserBadge.isGone = true
            userBadge.isGone = true
        }
    }
}
