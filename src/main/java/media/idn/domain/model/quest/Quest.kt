package media.idn.domain.model.quest

import media.idn.domain.model.reward.Reward

/**
 * A quest: missions to finish and the rewards for finishing them all.
 */
data class Quest(
    val slug: String,
    val name: String,
    val isCompleted: Boolean,
    val isClaimed: Boolean,
    val expiredAt: Long?,
    val rewards: List<Reward>,
    val missions: List<Mission>,
)
