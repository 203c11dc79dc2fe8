package media.idn.domain.model.live

import media.idn.domain.model.user.tier.Tiers

data class LiveStreamer(
    val uuid: String? = null,
    val username: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val isFollowing: Boolean? = null,
    val isAllowNotification: Boolean? = null,
    val profilePicture: String? = null,
    val isYamahaPresent: Boolean? = null,
    val id: String? = null,
    val slug: String? = null,
    val photo: String? = null,
    val isOnline: Boolean? = null,
    val userTiers: Tiers? = null
) {
    // positional calls with [6] args
}
