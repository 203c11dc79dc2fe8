package media.idn.domain.model.reward

/**
 * What a claim gave: the rewards and the message to show with them; cleared tells whether the
 * whole journey is done.
 */
data class ClaimedRewards(
    val cleared: Boolean,
    val rewards: List<Reward>,
    val message: String?,
)
