/*
 * Lists the one-off events of the quest screen: rewards claimed, a failed claim with its error
 * type, and opening code entry.
 */
package media.idn.referral.presentation.quest

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError
import media.idn.domain.model.reward.ClaimedRewards

sealed class ReferralQuestEffect : IEffect {
    data class RewardsClaimed(val claimedRewards: ClaimedRewards) : ReferralQuestEffect()
    data class ClaimRewardsError(val errorType: ResultError) : ReferralQuestEffect()
    object OpenInputReferralCode : ReferralQuestEffect()
}
