/*
 * Drives the member tab of search: each intent from the screen is turned into repository calls,
 * state updates and one-off effects. Recommendations and keyword searches share one list in the
 * state, and paging adds later pages to that list. Follow and unfollow requests, and follow
 * changes made on a profile screen, rewrite one row of the list in place. The state keeps the last
 * keyword and page, so the next-page and retry paths rely on an earlier search having stored them.
 */
package media.idn.explore.presentation.search.member

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.user.User
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.search.ISearchRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.explore.R
import media.idn.explore.eventTracker.SearchTracker
import media.idn.explore.presentation.search.SubMenuDataView

/**
 * Holds the search results as a view state built from the repositories. It starts idle, with no
 * keyword and no rows.
 */
class SearchMemberViewModel(
    private val accountRepository: IAccountRepository,
    private val searchRepository: ISearchRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val getAccount: GetAccount,
) : MviViewModel<SearchMemberIntent, SearchMemberViewState, SearchMemberEffect>(
    initialState = SearchMemberViewState(status = SearchMemberViewState.Status.Idle)
) {

    /**
     * The base handler runs first, before any branch starts its own coroutine.
     */
    override fun handleIntent(intent: SearchMemberIntent) {
        super.handleIntent(intent)
        when (intent) {
            is SearchMemberIntent.LoadRecommendations -> {
                viewModelScope.launch {
                    // The state shows loading before the request. On an error an effect is sent
                    // and the status returns to idle.
                    setState { onLoading() }
                    // The same member type value is built in each branch, so recommendations and
                    // both search paths query one category.
                    val type = SubMenuDataView(R.string.search_tab_member, "streamer").type
                    when (val response = searchRepository.getRecommendations(type)) {
                        is Result.Success -> {
                            val recommendations = response.data.let { mapResults(it) }
                            setState { onSuccess(recommendations) }
                        }
                        is Result.Error -> {
                            setState { copy(status = SearchMemberViewState.Status.Idle) }
                            sendEffect(SearchMemberEffect.Error(response.type, response.message))
                        }
                    }
                }
            }
            is SearchMemberIntent.SearchMember -> {
                // A null keyword does nothing at all: the state is left as it is and no effect is
                // sent.
                intent.keyword?.let { keyword ->
                    viewModelScope.launch {
                        val initialPage = 1
                        // The keyword and page are stored before the length check, so next page
                        // and retry still see a short keyword.
                        setState { copy(currentKeyword = keyword, currentPage = initialPage) }

                        // With "ab" the search is cut off here and the screen gets Empty with no
                        // request made. "abc" passes.
                        if (keyword.length < 3) {
                            sendEffect(SearchMemberEffect.Empty)
                            return@launch
                        }

                        val type = SubMenuDataView(R.string.search_tab_member, "streamer").type

                        when (
                            val response = searchRepository.searchStreamers(
                                type,
                                keyword,
                                initialPage,
                            )
                        ) {
                            is Result.Success -> {
                                mapResults(response.data).let {
                                    // The page is always 1 here, so any empty result sends Empty
                                    // and leaves the old rows in place.
                                    if (it.isEmpty() && initialPage <= 1) {
                                        sendEffect(SearchMemberEffect.Empty)
                                        return@launch
                                    }

                                    // A first page replaces the whole list, whether it held
                                    // recommendations or an earlier search.
                                    val mutatedList = ArrayList<SearchMemberDataView.Member>().apply {
                                        addAll(it)
                                    }
                                    setState { onSuccess(mutatedList) }
                                }
                            }
                            is Result.Error -> {
                                sendEffect(SearchMemberEffect.Error(response.type, response.message))
                            }
                        }
                    }
                }
            }
            is SearchMemberIntent.SearchMemberNextPage -> {
                // The page is read from the current state before the coroutine starts. If the
                // state is on page 2, page 3 is requested.
                val nextPage = currentState.currentPage + 1
                currentState.currentKeyword?.let { keyword ->
                    viewModelScope.launch {
                        // The page is raised before the request, so a failed request still moves
                        // the counter forward.
                        setState { copy(currentKeyword = keyword, currentPage = nextPage) }

                        if (keyword.length < 3) {
                            sendEffect(SearchMemberEffect.Empty)
                            return@launch
                        }

                        val type = SubMenuDataView(R.string.search_tab_member, "streamer").type

                        when (
                            val response = searchRepository.searchStreamers(
                                type,
                                keyword,
                                nextPage,
                            )
                        ) {
                            is Result.Success -> {
                                mapResults(response.data).let {
                                    // After a real search the page is at least 2 here, so an empty
                                    // next page sends no effect. The list is saved again
                                    // unchanged.
                                    if (it.isEmpty() && nextPage <= 1) {
                                        sendEffect(SearchMemberEffect.Empty)
                                        return@launch
                                    }

                                    // A fresh list is used only if the stored page was 0.
                                    // Otherwise the new rows go after a copy of the rows already
                                    // shown.
                                    val mutatedList = if (nextPage == 1) {
                                        ArrayList()
                                    } else {
                                        currentState.dataView?.toMutableList() ?: ArrayList()
                                    }

                                    mutatedList.addAll(it)
                                    setState { onSuccess(mutatedList) }
                                }
                            }
                            is Result.Error -> {
                                sendEffect(SearchMemberEffect.Error(response.type, response.message))
                            }
                        }
                    }
                }
            }
            is SearchMemberIntent.FollowAccount -> {
                // The index must point to an existing row of the current list, because the row is
                // replaced by position.
                val (index, member) = intent
                viewModelScope.launch {
                    // A guest gets the login sheet, and the follow request is never sent.
                    if (!getAccount.isLoggedIn()) {
                        sendEffect(SearchMemberEffect.OpenLoginBottomSheet)
                        return@launch
                    }

                    // This waits for the follow flow before the row is updated. The row is marked
                    // followed only when the request succeeds.
                    val followResult = accountRepository.follow(member.uuid).singleOrNull()
                    // A flow that ends with no value is dropped silently, with no effect and no
                    // change to the row.
                    if (followResult !is Result.Success) {
                        if (followResult is Result.Error) {
                            sendEffect(SearchMemberEffect.Error(followResult.type, followResult.message))
                        }
                        return@launch
                    }
                    currentState.dataView.let { original ->
                        val mutable = original?.toMutableList() ?: ArrayList()
                        // The row is rebuilt from the member in the intent, not from the stored
                        // row, with only the follow flag changed.
                        mutable[index] = member.copy(isFollow = true)

                        setState { onSuccess(mutable) }
                        // Analytics records a follow only after the request has succeeded.
                        IDNFirebaseAnalytics.trackEvent(SearchTracker.FollowUser(member))
                    }
                }
            }
            is SearchMemberIntent.UnfollowAccount -> {
                val (index, member) = intent
                viewModelScope.launch {
                    if (!getAccount.isLoggedIn()) {
                        sendEffect(SearchMemberEffect.OpenLoginBottomSheet)
                        return@launch
                    }

                    // The result of the unfollow is ignored, so the row below is marked unfollowed
                    // whatever the request returned.
                    accountRepository.unfollow(member.uuid).singleOrNull()
                    currentState.dataView.let { original ->
                        val mutable = original?.toMutableList() ?: ArrayList()
                        mutable[index] = member.copy(isFollow = false)

                        setState { onUnfollowedSuccess(mutable) }
                    }
                }
            }
            is SearchMemberIntent.FollowFromProfile -> {
                // The profile screen has already made the follow request, so only the row is
                // brought in line here.
                val (index, member) = intent
                viewModelScope.launch {
                    currentState.dataView.let { original ->
                        val mutable = original?.toMutableList() ?: ArrayList()
                        mutable[index] = member.copy(isFollow = true)

                        setState { onFollowFromProfile(mutable) }
                    }
                }
            }
            is SearchMemberIntent.UnfollowFromProfile -> {
                // As with following from a profile, this only changes the local list.
                val (index, member) = intent
                viewModelScope.launch {
                    currentState.dataView.let { original ->
                        val mutable = original?.toMutableList() ?: ArrayList()
                        mutable[index] = member.copy(isFollow = false)

                        setState { onUnfollowFromProfile(mutable) }
                    }
                }
            }
            is SearchMemberIntent.ClickProfile -> {
                // The effect goes out before the analytics event. The profile uuid is passed only
                // to the tracker.
                sendEffect(SearchMemberEffect.OpenProfile)
                IDNFirebaseAnalytics.trackEvent(SearchTracker.ClickCreatorProfile(intent.uuid))
            }
        }
    }

    /** Repeats the search of the current keyword, or loads the recommendations without one. */
    fun retry() {
        // A blank keyword counts as none, so whitespace alone falls back to the recommendations.
        val keyword = currentState.currentKeyword
        handleIntent(
            if (keyword.isNullOrBlank()) SearchMemberIntent.LoadRecommendations
            else SearchMemberIntent.SearchMember(keyword)
        )
    }

    /**
     * Turns each user into a display row. The tier icon is fetched one user at a time, so each
     * streamer adds one lookup before the list is ready.
     */
    private suspend fun mapResults(
        list: List<User>,
    ) = list.map {
        // A missing uuid becomes an empty string. The icon stays null when the user has no
        // streamer tier or the tier lookup returns no data.
        SearchMemberDataView.Member(
            uuid = it.uuid ?: "",
            name = it.name,
            image = it.avatar,
            isFollow = it.isFollow,
            icon = it.tiers?.streamer?.let { streamer ->
                streamerTierRepository.getTierDetail(streamer.level).single().getData()?.icon
            },
        )
    }

    companion object {
        private const val defaultCode = 0
    }
}
