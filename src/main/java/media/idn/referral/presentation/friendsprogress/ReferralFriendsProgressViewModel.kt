/*
 * Drives the friends' list screen through the MVI base: intents go to processIntent, reduce folds
 * each result into the view state, and mapResultToEffect turns some results into one-off effects.
 * Loaded pages are appended to items, and hasMore compares that count with total. A claim,
 * claim-all or reminder rewrites only the affected rows and records them in changedPositions. The
 * screen then calls clearEvent, which empties changedPositions and sets the status back to Idle. A
 * refresh replaces the whole state, so the next page read starts from an empty list.
 */
package media.idn.referral.presentation.friendsprogress

import media.idn.core.base.MviViewModelLegacy
import media.idn.domain.model.ResultError
import media.idn.referral.framework.dispatcher.ReferralFriendsProgressDispatcher
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView

/**
 * The friends' list of the referral program [slug]: loads it page by page from the first, claims
 * one friend's reward or all of them, and reminds a friend who has not finished.
 */
class ReferralFriendsProgressViewModel(
    dispatcher: ReferralFriendsProgressDispatcher,
    private val slug: String?,
) : MviViewModelLegacy<ReferralFriendsProgressIntent, ReferralFriendsProgressResult, ReferralFriendsProgressViewState, ReferralFriendsProgressEffect>(
    dispatcher,
    ReferralFriendsProgressViewState(),
) {

    init {
        // The first page is requested as soon as the view model is built, so the screen never has
        // to ask for it.
        processIntent(ReferralFriendsProgressIntent.LoadFriendsProgress(page = 1))
    }

    /**
     * A null slug is handed out as an empty string.
     */
    fun slugReferral(): String = slug.orEmpty()

    /**
     * This is 0 until a page has loaded, because that is the default page of the state.
     */
    fun currentPage(): Int = viewState.value?.page ?: 0

    /**
     * For example, 20 rows held and a total of 45 gives true. Before any load, 0 < 0 gives false,
     * and so does a missing state. The total is the data.limit of the last page read.
     */
    fun hasMore(): Boolean = viewState.value?.let { it.items.size < it.total } ?: false

    /** The screen has shown the last change: the state goes back to idle. */
    fun clearEvent() {
        // The Idle result keeps the rows but clears the status and changedPositions, so the last
        // change is reported only once.
        processIntent(ReferralFriendsProgressIntent.Idle)
    }

    /**
     * A Success adds its friends after the rows already held and takes total and page from that
     * result; for example, 20 rows plus a page of 10 gives 30. An Error returns to Idle and keeps
     * the rows. Claim-all targets every SmallProgress row whose isClaimable is true. Every other
     * result gets null.
     */
    override fun reduce(
        currentState: ReferralFriendsProgressViewState,
        result: ReferralFriendsProgressResult,
    ): ReferralFriendsProgressViewState? = when (result) {
        // The rows are kept; only the status and the changed positions are cleared.
        ReferralFriendsProgressResult.Idle -> currentState.copy(
            status = ReferralFriendsProgressViewState.Status.Idle,
            changedPositions = emptyList(),
        )
        // This is a fresh default state: items, total and page go back to empty and 0, so the next
        // Success appends to an empty list.
        ReferralFriendsProgressResult.RefreshPage -> ReferralFriendsProgressViewState(isRefreshing = true)
        // The rows already loaded stay while the next page loads.
        ReferralFriendsProgressResult.FriendsProgress.Loading -> currentState.copy(
            status = ReferralFriendsProgressViewState.Status.FriendsProgress.Loading,
        )
        is ReferralFriendsProgressResult.FriendsProgress.Success -> currentState.copy(
            status = ReferralFriendsProgressViewState.Status.FriendsProgress.Loaded,
            items = currentState.items + result.data.friends,
            total = result.data.limit,
            page = result.page,
            isRefreshing = false,
        )
        is ReferralFriendsProgressResult.FriendsProgress.Error -> currentState.copy(
            status = ReferralFriendsProgressViewState.Status.Idle,
            isRefreshing = false,
        )
        is ReferralFriendsProgressResult.ClaimReward.Success -> currentState.update(
            ReferralFriendsProgressViewState.Status.FriendRewardCollected,
            listOf(result.position),
        ) { it.copy(isClaimed = true) }
        is ReferralFriendsProgressResult.ClaimAllReward.Success -> currentState.update(
            ReferralFriendsProgressViewState.Status.FriendsRewardCollected,
            currentState.items.indices.filter { (currentState.items[it] as? FriendProgressItemDataView.SmallProgress)?.isClaimable == true },
        ) { it.copy(isClaimed = true) }
        is ReferralFriendsProgressResult.RemindFriend.Success -> currentState.update(
            ReferralFriendsProgressViewState.Status.FriendReminded,
            listOf(result.position),
        ) { it.copy(isRemindDisabled = true) }
        else -> null
    }

    /** [positions] changed by [change]; a position that holds no friend is left as it is. */
    private fun ReferralFriendsProgressViewState.update(
        status: ReferralFriendsProgressViewState.Status,
        positions: List<Int>,
        change: (FriendProgressItemDataView.SmallProgress) -> FriendProgressItemDataView,
    ): ReferralFriendsProgressViewState {
        // Only in-range positions that hold a SmallProgress are kept. getOrNull gives null past
        // the end, and null never matches. For example, positions [1, 9] over 5 rows, with row 1 a
        // SmallProgress, gives [1].
        val changed = positions.filter { items.getOrNull(it) is FriendProgressItemDataView.SmallProgress }
        // The change is made on a new list, so the current state's items are left untouched.
        val updated = items.toMutableList()
        // This cast holds because only SmallProgress positions were kept above.
        changed.forEach { updated[it] = change(updated[it] as FriendProgressItemDataView.SmallProgress) }
        // changedPositions names only the rows that were actually rewritten, not every position
        // asked for.
        return copy(status = status, items = updated, changedPositions = changed)
    }

    /**
     * Success results carry their rewards into effects, and the three error results share
     * errorEffect. All other results give null.
     */
    override fun mapResultToEffect(result: ReferralFriendsProgressResult): ReferralFriendsProgressEffect? = when (result) {
        // A refresh both resets the state and emits PageRefreshed.
        ReferralFriendsProgressResult.RefreshPage -> ReferralFriendsProgressEffect.PageRefreshed
        is ReferralFriendsProgressResult.ClaimReward.Success -> ReferralFriendsProgressEffect.FriendRewardClaimed(result.rewards)
        is ReferralFriendsProgressResult.ClaimAllReward.Success -> ReferralFriendsProgressEffect.FriendsRewardClaimed(result.rewards)
        is ReferralFriendsProgressResult.RemindFriend.Success -> ReferralFriendsProgressEffect.RemindFriendSuccess
        is ReferralFriendsProgressResult.ClaimReward.Error -> errorEffect(result.type, result.status, result.title, result.message)
        is ReferralFriendsProgressResult.ClaimAllReward.Error -> errorEffect(result.type, result.status, result.title, result.message)
        is ReferralFriendsProgressResult.RemindFriend.Error -> errorEffect(result.type, result.status, result.title, result.message)
        else -> null
    }

    /** A refusal (4xx) names its reason in the title; other server failures get the server sheet. */
    private fun errorEffect(type: ResultError, status: Int?, title: String?, message: String?): ReferralFriendsProgressEffect =
        when {
            // A network error is reported as such whatever its status.
            type == ResultError.NETWORK -> ReferralFriendsProgressEffect.ShowError.Network
            // A missing status counts as outside 400..499, so a SERVER error with a null status
            // gets the server sheet. A SERVER 404, or any other error type, becomes General: its
            // Type is matched from the title, and an unmatched title gives a null Type.
            type == ResultError.SERVER && status !in 400..499 -> ReferralFriendsProgressEffect.ShowError.Server
            else -> ReferralFriendsProgressEffect.ShowError.General(
                ReferralFriendsProgressEffect.ShowError.General.Type.from(title),
                message,
            )
        }
}
