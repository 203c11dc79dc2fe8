/*
 * Bundles the friends-progress, reward-claim and reminder interactors into one immutable value, so
 * they travel together as a single dependency.
 */
package media.idn.referral.framework.interactor

import media.idn.domain.interactor.referral.ClaimReward
import media.idn.domain.interactor.referral.GetFriendsProgress
import media.idn.domain.interactor.referral.RemindFriendProgress

data class ReferralFriendsProgressInteractors(
    val getFriendsProgress: GetFriendsProgress,
    val claimReward: ClaimReward,
    val remindFriendProgress: RemindFriendProgress,
)
