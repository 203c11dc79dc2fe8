package media.idn.domain.model.user.tier

import media.idn.domain.model.live.LiveElteTor

/**
 * One level of the user (activity) tier with the looks it unlocks: avatar and profile frames, the
 * bubble chat style and the live room entrance effect.
 */
data class UserTier(
    val level: Int,
    val name: String,
    val icon: String,
    val colors: Colors,
    val avatarFrame: String?,
    val profileFrame: String?,
    val bubbleChat: BubbleChat?,
    val elteTor: LiveElteTor?,
) {
    data class Colors(
        val badge: String,
        val badgeStroke: String,
        val background: String,
    )

    data class BubbleChat(
        val bgColor: String,
        val strokeColor: String,
    )
}
