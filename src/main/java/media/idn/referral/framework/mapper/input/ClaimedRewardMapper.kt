package media.idn.referral.framework.mapper.input

import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.domain.model.reward.Reward

/** What claiming a friend's code gave, as the rewards-claimed dialog shows it. */
class ClaimedRewardMapper : (ReferralCodeRewards) -> ClaimedRewards {

    override fun invoke(rewards: ReferralCodeRewards) = ClaimedRewards(
        cleared = true,
        rewards = rewards.rewards.map { Reward(it.value, it.currency) },
        message = rewards.message,
    )
}
