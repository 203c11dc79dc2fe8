package media.idn.domain.model.reward

import media.idn.domain.model.IDNCurrency

/**
 * An amount of one currency given as a reward.
 */
data class Reward(
    val value: Int,
    val currency: IDNCurrency,
)
