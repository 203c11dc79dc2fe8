package media.idn.domain.model.live

import media.idn.domain.model.user.tier.Tiers

/**
 * The streamer of a live room.
 */
data class LiveStreamer(
    val uuid: String,
    val username: String,
    val name: String,
    val avatar: String,
    val tiers: Tiers? = null,
    val isFollowing: Boolean,
)
