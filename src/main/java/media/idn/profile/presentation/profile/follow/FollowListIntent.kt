/*
 * Intents for the follow-list view model: load a page for an optional keyword, or open a profile.
 */
package media.idn.profile.presentation.profile.follow

import media.idn.core.base.IIntent

sealed class FollowListIntent : IIntent {
    data class GetData(
        val keyword: String?,
        val page: Int
    ) : FollowListIntent()

    data class ClickProfile(
        val uuid: String
    ) : FollowListIntent()
}
