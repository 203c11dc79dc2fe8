/*
 * One-off effects the profile bottom sheet can emit, kept sealed so a `when` over them must cover
 * every case.
 */
package media.idn.core.presentation.widget.profile

import media.idn.core.base.IEffect

sealed class ProfileBottomSheetEffect : IEffect {
    data object OpenPublicProfile : ProfileBottomSheetEffect()
    data object OpenMyProfile : ProfileBottomSheetEffect()
    /**
     * Carries the updated follow counts plus the profile, which may be null.
     */
    data class AccountFollowed(
        val followData: FollowCountBottomSheetDataView,
        val profile: ProfileBottomSheetDataView?
    ) : ProfileBottomSheetEffect()

    data class UserBadgeClicked(val level: Int) : ProfileBottomSheetEffect()

    data object OnClickMuteUser : ProfileBottomSheetEffect()
}
