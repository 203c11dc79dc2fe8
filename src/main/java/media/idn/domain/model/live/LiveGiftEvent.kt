package media.idn.domain.model.live

import media.idn.domain.model.virtualGift.VirtualGift

/**
 * A viewer sent a gift in the room.
 */
data class LiveGiftEvent(
    val user: User,
    val gift: Gift,
) : ILiveEvent {

    data class User(
        val uuid: String,
        val name: String,
        val avatar: String?,
        val tierLevel: Int?,
        val streamerTierLevel: Int?,
    )

    /**
     * weight orders gifts shown at the same time.
     */
    data class Gift(
        val slug: String,
        val name: String,
        val smallAnimation: String?,
        val largeAnimation: String?,
        val themeColor: String?,
        val gold: Int?,
        val points: Int?,
        val weight: Int?,
        val type: VirtualGift.Type,
    )
}
