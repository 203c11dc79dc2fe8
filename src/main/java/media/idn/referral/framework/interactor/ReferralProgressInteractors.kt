/*
 * Bundles the availability, social share, friends-progress and reward-claim interactors into one
 * immutable value; its last two field types also appear in ReferralFriendsProgressInteractors.
 */
package media.idn.referral.framework.interactor

import media.idn.domain.interactor.referral.ClaimReward
import media.idn.domain.interactor.referral.GetFriendsProgress
import media.idn.domain.interactor.referral.GetReferralAvailability
import media.idn.domain.interactor.referral.GetSocialShare

data class ReferralProgressInteractors(
    val getReferralAvailability: GetReferralAvailability,
    val getSocialShare: GetSocialShare,
    val getFriendsProgress: GetFriendsProgress,
    val claimReward: ClaimReward,
)
