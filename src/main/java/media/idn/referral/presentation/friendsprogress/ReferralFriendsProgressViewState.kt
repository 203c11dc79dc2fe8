package media.idn.referral.presentation.friendsprogress

import media.idn.core.base.IViewState
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView

/**
 * The friends' list: every row loaded so far ([items]), how many friends there are ([total]), the
 * last page read, and which rows the last claim or reminder changed.
 */
data class ReferralFriendsProgressViewState(
    val status: Status = Status.Idle,
    val items: List<FriendProgressItemDataView> = emptyList(),
    val total: Int = 0,
    val page: Int = 0,
    val isRefreshing: Boolean = false,
    val changedPositions: List<Int> = emptyList(),
) : IViewState {

    /** Claim all is offered while a friend's reward is waiting. */
    val claimAllEnabled: Boolean
        get() = items.any { it is FriendProgressItemDataView.SmallProgress && it.isClaimable }

    sealed class Status {
        object Idle : Status()

        sealed class FriendsProgress : Status() {
            object Loading : FriendsProgress()
            object Loaded : FriendsProgress()
        }

        object FriendRewardCollected : Status()
        object FriendsRewardCollected : Status()
        object FriendReminded : Status()
    }
}
