package media.idn.domain.model.user

import media.idn.domain.model.user.tier.Tiers

/**
 * Another member as listed in search results.
 */
data class User(
    val uuid: String?,
    val username: String,
    val name: String,
    val avatar: String,
    val isFollow: Boolean,
    val tiers: Tiers?,
)
