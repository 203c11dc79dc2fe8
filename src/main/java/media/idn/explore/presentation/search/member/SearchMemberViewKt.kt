package media.idn.explore.presentation.search.member

/** The member search is loading; the list shown stays. */
internal fun SearchMemberViewState.onLoading() = copy(status = SearchMemberViewState.Status.Loading)

/** [list] is the member list to show. */
internal fun SearchMemberViewState.onSuccess(list: List<SearchMemberDataView.Member>) =
    copy(status = SearchMemberViewState.Status.Idle, dataView = list)

internal fun SearchMemberViewState.onUnfollowedSuccess(list: List<SearchMemberDataView.Member>) = onSuccess(list)

internal fun SearchMemberViewState.onFollowFromProfile(list: List<SearchMemberDataView.Member>) = onSuccess(list)

internal fun SearchMemberViewState.onUnfollowFromProfile(list: List<SearchMemberDataView.Member>) = onSuccess(list)
