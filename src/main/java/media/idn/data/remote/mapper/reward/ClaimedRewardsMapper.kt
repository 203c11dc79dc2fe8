/*
 * Converts a claimed rewards response into ClaimedRewards. Each reward's currency identifier is
 * resolved through IDNCurrency.byIdentifier, while cleared and message copy across unchanged.
 */
package media.idn.data.remote.mapper.reward

import media.idn.data.remote.model.referral.ClaimedRewardsResponse
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.domain.model.reward.Reward

class ClaimedRewardsMapper : (ClaimedRewardsResponse) -> ClaimedRewards {
    override fun invoke(response: ClaimedRewardsResponse): ClaimedRewards = ClaimedRewards(
        cleared = response.cleared,
        rewards = response.rewards.map { Reward(it.value, IDNCurrency.byIdentifier(it.currency)) },
        message = response.message,
    )
}
