/*
 * Builds a claimed-rewards sample holding a single reward of 10 gold, with cleared set to false
 * and a message.
 */
package media.idn.domain

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.domain.model.reward.Reward

private val rewards: List<Reward> = listOf(
    Reward(
        value = 10,
        currency = IDNCurrency.GOLD
    )
)

private val claimedRewards: ClaimedRewards = ClaimedRewards(
    cleared = false,
    rewards = rewards,
    message = "Rewards Example"
)
