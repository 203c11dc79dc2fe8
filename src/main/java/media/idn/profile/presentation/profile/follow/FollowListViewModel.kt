/*
 * Loads one follow-list tab of a user in cursor pages and keeps the rows in FollowListViewState.
 * handleIntent sends a GetData with page 0 to loadFirstPage, which clears list, keyword and
 * cursor, and any other page to loadNextPage, which continues from the stored cursor. Both run
 * load through loadInBackground, which cancels the load in flight so only the newest one writes
 * state. load picks followers or following by tabIndex, filters each page by the keyword on the
 * device, and appends the matches to the rows it is given.
 */
package media.idn.profile.presentation.profile.follow

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.IDataView
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.repository.account.IAccountRepository
import media.idn.navigation.FollowListPage
import media.idn.profile.R

/**
 * One tab of a user's follow lists: the followers of [uuid] on the FOLLOWER tab, the accounts
 * [uuid] follows on the FOLLOWING tab. Pages come one after another by cursor; a keyword keeps the
 * accounts whose name or username holds it.
 */
class FollowListViewModel(
    private val uuid: String,
    private val tabIndex: Int,
    private val accountRepository: IAccountRepository,
) : MviViewModel<FollowListIntent, FollowListViewState, FollowListEffect>(FollowListViewState()) {

    /**
     * The last GetData request, which retry replays; ClickProfile never replaces it.
     */
    private var lastIntent: FollowListIntent = FollowListIntent.GetData(null, 0)

    /**
     * The single load in flight; starting another cancels it.
     */
    private var loadJob: Job? = null

    init {
        // The first page, with no keyword, loads as soon as the model is built.
        handleIntent(FollowListIntent.GetData(null, 0))
    }

    override fun handleIntent(intent: FollowListIntent) {
        super.handleIntent(intent)
        when (intent) {
            is FollowListIntent.GetData -> {
                // Stored before loading, so retry repeats either a fresh search or a next-page
                // request.
                lastIntent = intent
                // Only page 0 starts over; for any other value the number itself is ignored and
                // the stored cursor decides which page comes next.
                if (intent.page == 0) {
                    loadFirstPage(intent.keyword)
                } else {
                    loadNextPage()
                }
            }

            is FollowListIntent.ClickProfile -> sendEffect(FollowListEffect.OpenProfile(intent.uuid))
        }
    }

    /** Runs the last data request again, as the retry button asks. */
    fun retry() = handleIntent(lastIntent)

    private fun loadFirstPage(keyword: String?) {
        // A blank keyword counts as none: "  " trims to "" and becomes null, while " ana " becomes
        // "ana".
        val searched = keyword?.trim()?.takeIf { it.isNotEmpty() }
        setState {
            copy(list = null, keyword = searched, nextCursor = null, status = FollowListViewState.Status.Loading)
        }
        // The view is told to start its paging over, together with the cleared list and cursor.
        sendEffect(FollowListEffect.ResetPagination)
        loadInBackground {
            // A first page always starts from a list holding only the search bar, so the bar stays
            // on top whatever comes back.
            load(FIRST_PAGE, searched, arrayListOf(FollowSearchView))
        }
    }

    private fun loadNextPage() {
        val state = currentState
        // The last page has no cursor, and a page already on its way is not asked for twice.
        val cursor = state.nextCursor ?: return
        // Only Idle gets through, so a call during a first-page Loading or another LoadingNextPage
        // is dropped.
        if (state.status != FollowListViewState.Status.Idle) return
        setState { copy(status = FollowListViewState.Status.LoadingNextPage) }
        loadInBackground {
            // The rows are copied, so appending builds a new list rather than changing the one
            // held in state.
            load(cursor, state.keyword, ArrayList(state.list.orEmpty()))
        }
    }

    private suspend fun load(page: String, keyword: String?, shown: ArrayList<IDataView>) {
        val result = if (tabIndex == FollowListPage.FOLLOWER.ordinal) {
            accountRepository.getFollowers(uuid, page, PAGE_SIZE)
        } else {
            accountRepository.getFollowing(uuid, page, PAGE_SIZE)
        }.single()
        // If a newer load cancelled this one while it waited, it stops here, so a stale page never
        // overwrites newer state.
        coroutineContext.ensureActive()

        when (result) {
            is Result.Error -> {
                // On failure the list and cursor stay as they were and the status returns to Idle,
                // so a next-page request or retry can run again.
                setState { copy(status = FollowListViewState.Status.Idle) }
                sendEffect(FollowListEffect.Error(result.type, result.title, result.message))
            }

            is Result.Success -> {
                // Filtering happens after fetching, so a page of PAGE_SIZE accounts may add fewer
                // rows, or none. An account without a uuid uses its username as row id.
                val accounts = result.data.accounts.filter { account ->
                    keyword == null ||
                        account.name.contains(keyword, ignoreCase = true) ||
                        account.username.contains(keyword, ignoreCase = true)
                }.map { account ->
                    FollowListDataView(
                        uuid = account.uuid ?: account.username,
                        name = account.name,
                        avatarUrl = account.avatar,
                        badgeIcon = null,
                    )
                }
                // An empty-search row left from an earlier page is removed before new accounts are
                // added, so it never sits among accounts.
                shown.removeAll { it is FollowSearchEmptyView }
                shown.addAll(accounts)
                val isFirstPage = page == FIRST_PAGE
                // Only a first page with no accounts and no keyword is the empty case; with a
                // keyword, the empty-search row is shown instead.
                if (isFirstPage && accounts.isEmpty() && keyword == null) {
                    // Nobody to show at all: the list makes way for the empty state.
                    setState { copy(list = null, nextCursor = null, status = FollowListViewState.Status.Idle) }
                    sendEffect(FollowListEffect.Error(ResultError.EMPTY, result.title, result.message))
                    return
                }
                // This checks the whole list, not just this page: if page 1 matched 3 accounts and
                // page 2 matched none, no empty row is added.
                if (shown.none { it is FollowListDataView } && keyword != null) {
                    shown.add(
                        FollowSearchEmptyView(R.string.profile_follow_search_empty_title, R.string.profile_follow_search_empty_desc)
                    )
                }
                setState {
                    // A null cursor from the response makes loadNextPage stop asking for pages.
                    copy(list = shown, nextCursor = result.data.nextCursor, status = FollowListViewState.Status.Idle)
                }
            }
        }
    }

    private fun loadInBackground(block: suspend () -> Unit) {
        loadJob?.cancel()
        // Runs in viewModelScope on the IO dispatcher, so the load ends with the model.
        loadJob = viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) { block() }
    }

    private companion object {
        /**
         * Sent as the page of the first request, and how load tells a first page from a cursor.
         */
        const val FIRST_PAGE = "1"
        /**
         * Accounts asked for per page, counted before the keyword filter.
         */
        const val PAGE_SIZE = 20
    }
}
