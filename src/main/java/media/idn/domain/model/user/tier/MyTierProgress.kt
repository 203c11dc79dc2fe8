/*
 * Holds tier progress for a user and, when present, a streamer; each tier pairs current level and
 * experience figures with an optional next level.
 */
package media.idn.domain.model.user.tier

data class MyTierProgress(
    val user: Tier,
    val streamer: Tier?,
) {
    data class Tier(
        val current: Current,
        val next: Next?
    ) {

        data class Current(
            val lastTargetGain: Int,
            val level: Int,
            val targetGain: Int,
            val currentExp: Int
        )

        data class Next(
            val level: Int
        )
    }

    data class CurrentTier(
        val lastTargetGain: Int,
        val level: Int,
        val targetGain: Int,
        val currentExp: Int
    )

    data class NextTier(
        val level: Int
    )
}
