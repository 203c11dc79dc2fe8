/*
 * Outcomes of the friends' progress actions: loading a page of friends, reminding one friend, and
 * claiming one or all rewards, each as a success or an error. Page numbers and positions tie a
 * result back to the page or card it belongs to.
 */
package media.idn.referral.presentation.friendsprogress

import media.idn.core.base.IResult
import media.idn.domain.model.ResultError
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView

sealed class ReferralFriendsProgressResult : IResult {
    object Idle : ReferralFriendsProgressResult()
    object RefreshPage : ReferralFriendsProgressResult()

    sealed class FriendsProgress : ReferralFriendsProgressResult() {
        object Loading : FriendsProgress()
        /**
         * page carries the page number this result belongs to.
         */
        data class Success(val page: Int, val data: FriendsProgressDataView) : FriendsProgress()
        /**
         * Each Error carries the ResultError kind, an optional status code, a title and message,
         * and a systemMessage.
         */
        data class Error(
            val page: Int,
            val type: ResultError,
            val status: Int?,
            val title: String?,
            val message: String?,
            val systemMessage: String?,
        ) : FriendsProgress()
    }

    sealed class RemindFriend : ReferralFriendsProgressResult() {
        /**
         * uuid and position identify the reminded friend's row.
         */
        data class Success(val uuid: String, val isNotified: Boolean, val position: Int) : RemindFriend()
        data class Error(
            val type: ResultError,
            val status: Int?,
            val title: String?,
            val message: String?,
            val systemMessage: String?,
        ) : RemindFriend()
    }

    sealed class ClaimAllReward : ReferralFriendsProgressResult() {
        /**
         * Claiming all rewards returns only the rewards, with no friend attached.
         */
        data class Success(val rewards: ClaimedRewards) : ClaimAllReward()
        data class Error(
            val type: ResultError,
            val status: Int?,
            val title: String?,
            val message: String?,
            val systemMessage: String?,
        ) : ClaimAllReward()
    }

    sealed class ClaimReward : ReferralFriendsProgressResult() {
        /**
         * A single claim also names the friend, by uuid and position.
         */
        data class Success(val rewards: ClaimedRewards, val uuid: String, val position: Int) : ClaimReward()
        data class Error(
            val type: ResultError,
            val status: Int?,
            val title: String?,
            val message: String?,
            val systemMessage: String?,
        ) : ClaimReward()
    }
}
