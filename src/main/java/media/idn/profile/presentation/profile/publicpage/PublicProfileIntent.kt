/*
 * User actions on the public profile page, which the fragment sends to the view model's
 * handleIntent: loading, following and unfollowing, sharing and login, tab changes, truncating or
 * expanding the bio, and taps on the follow counts and the badge.
 */
package media.idn.profile.presentation.profile.publicpage

import media.idn.core.base.IIntent
import media.idn.core.util.IDNShareHelper
import media.idn.navigation.FollowListPage

sealed class PublicProfileIntent : IIntent {
    data object LoadProfileData : PublicProfileIntent()

    data object FollowAccount : PublicProfileIntent()

    data object UnfollowAccount : PublicProfileIntent()

    data object OpenShareProfile : PublicProfileIntent()

    data object ClickLogin : PublicProfileIntent()

    /**
     * Carries the share channel the user picked.
     */
    data class ShareProfile(val channel: IDNShareHelper.Channel) : PublicProfileIntent()

    /** The tab at [position] was selected; [title] names it. */
    data class ChangeTabPosition(val position: Int, val title: String?) : PublicProfileIntent()

    data object TruncateBio : PublicProfileIntent()

    data object ExpandBio : PublicProfileIntent()

    /**
     * Carries the follow-list page that the tapped count opens.
     */
    data class ClickFollowCount(val page: FollowListPage) : PublicProfileIntent()

    data object ClickUserBadge : PublicProfileIntent()
}
