/*
 * User actions the profile bottom sheet accepts, kept sealed so handling can be exhaustive. None
 * of them carries arguments.
 */
package media.idn.core.presentation.widget.profile

import media.idn.core.base.IIntent

sealed class ProfileBottomSheetIntent : IIntent {
    data object LoadProfile : ProfileBottomSheetIntent()
    data object FollowAccount : ProfileBottomSheetIntent()
    data object OpenProfile : ProfileBottomSheetIntent()
    data object ClickUserBadge : ProfileBottomSheetIntent()
    data object ClickMuteUser : ProfileBottomSheetIntent()
}
