/*
 * Holds only the level for optional user and streamer tiers.
 */
package media.idn.domain.model.user.tier

data class Tiers(
    val user: Tier?,
    val streamer: Tier?,
) {
    data class Tier(
        val level: Int,
    )
}
