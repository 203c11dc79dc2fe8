/*
 * One-off actions that the public profile view model hands to the fragment: opening the share or
 * login sheet, a follow list, or the tier badge.
 */
package media.idn.profile.presentation.profile.publicpage

import media.idn.core.base.IEffect
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.navigation.FollowListPage

sealed class PublicProfileEffect : IEffect {
    data object OpenShareBottomSheet : PublicProfileEffect()

    data object OpenLoginBottomSheet : PublicProfileEffect()

    /**
     * Carries the account whose list opens and which list page to show.
     */
    data class OpenFollowPage(
        val accountFollowDetail: AccountFollowDetail,
        val followListPage: FollowListPage,
    ) : PublicProfileEffect()

    /**
     * Carries the tier level of the badge that was tapped.
     */
    data class UserBadgeClicked(val tierLevel: Int) : PublicProfileEffect()
}
