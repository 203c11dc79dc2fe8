/*
 * Lists the actions the member search model accepts: loading recommendations, keyword search and
 * paging, profile clicks, and follow changes.
 */
package media.idn.explore.presentation.search.member

import media.idn.core.base.IIntent

sealed class SearchMemberIntent : IIntent {
    data object LoadRecommendations : SearchMemberIntent()
    data class SearchMember(val keyword: String?) : SearchMemberIntent()
    data object SearchMemberNextPage : SearchMemberIntent()
    data class ClickProfile(val uuid: String) : SearchMemberIntent()
    data class FollowAccount(
        val index: Int,
        val data: SearchMemberDataView.Member,
    ) : SearchMemberIntent()

    data class UnfollowAccount(
        val index: Int,
        val data: SearchMemberDataView.Member,
    ) : SearchMemberIntent()

    /**
     * The FromProfile variants carry the remembered row index and member, so that row can be
     * updated after the profile screen returns.
     */
    data class FollowFromProfile(
        val index: Int,
        val data: SearchMemberDataView.Member,
    ) : SearchMemberIntent()

    data class UnfollowFromProfile(
        val index: Int,
        val data: SearchMemberDataView.Member,
    ) : SearchMemberIntent()
}
