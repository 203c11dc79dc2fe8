/*
 * One-shot events of the friends' progress screen: rewards claimed for one friend or for all, a
 * refreshed page, a sent reminder, and errors. A General error carries a label that from() turns
 * into a Type, and toReferralErrorType maps that Type to the error sheet's type.
 */
package media.idn.referral.presentation.friendsprogress

import media.idn.core.base.IEffect
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.referral.presentation.errors.ReferralErrorBottomSheet

sealed class ReferralFriendsProgressEffect : IEffect {
    data class FriendRewardClaimed(val rewards: ClaimedRewards) : ReferralFriendsProgressEffect()
    data class FriendsRewardClaimed(val rewards: ClaimedRewards) : ReferralFriendsProgressEffect()
    object PageRefreshed : ReferralFriendsProgressEffect()
    object RemindFriendSuccess : ReferralFriendsProgressEffect()

    sealed class ShowError : ReferralFriendsProgressEffect() {
        object Network : ShowError()
        object Server : ShowError()

        data class General(val type: Type?, val message: String?) : ShowError() {
            enum class Type(val label: String) {
                LimitedBudget("limited_budget"),
                FriendProgressNotCompleted("friend_progress_not_completed"),
                AlreadyClaimed("already_claimed");

                companion object {
                    /**
                     * An unknown or null label gives null; "limited_budget" gives LimitedBudget.
                     */
                    fun from(label: String?): Type? = entries.firstOrNull { it.label == label }

                    fun toReferralErrorType(type: Type): ReferralErrorBottomSheet.Type = when (type) {
                        LimitedBudget -> ReferralErrorBottomSheet.Type.LIMITED_BUDGET
                        FriendProgressNotCompleted -> ReferralErrorBottomSheet.Type.FRIEND_PROGRESS_NOT_COMPLETED
                        // AlreadyClaimed has no sheet type of its own, so it shows the general
                        // one.
                        AlreadyClaimed -> ReferralErrorBottomSheet.Type.GENERAL
                    }
                }
            }
        }
    }
}
