/*
 * Effects the profile view model sends for MyProfileFragment to carry out: opening the share
 * sheet, tier benefits, a follow list or the writer guideline. FollowOpened carries the account,
 * its counts and the tab the follow page opens on.
 */
package media.idn.profile.presentation.profile.mypage

import media.idn.core.base.IEffect
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.navigation.FollowListPage

sealed class MyProfileEffect : IEffect {
    data class ShareProfileOpened(val profile: MyProfileDataView) : MyProfileEffect()

    /** The tier card was tapped: the benefits of the user's [level]. */
    data class UserBadgeClicked(val level: Int) : MyProfileEffect()

    data class FollowOpened(val followDetail: AccountFollowDetail, val page: FollowListPage) : MyProfileEffect()

    data object WriterGuidelineOpened : MyProfileEffect()
}
