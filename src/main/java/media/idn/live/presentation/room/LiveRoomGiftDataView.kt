/*
 * Immutable record of one gift event in a live room, holding the sender, the gift with its
 * animation, gold and points value, weight and type, an optional badge, and a receivedAt Long. It
 * implements IDataView, so it can be passed wherever that interface is expected.
 */
package media.idn.live.presentation.room

import media.idn.core.base.IDataView
import media.idn.domain.model.virtualGift.VirtualGift

data class LiveRoomGiftDataView(
    val user: User,
    val gift: Gift,
    val badge: Badge?,
    val receivedAt: Long,
) : IDataView {

    data class User(
        val uuid: String,
        val name: String,
        val avatar: String?,
        val avatarFrame: String?,
    )

    data class Gift(
        val slug: String,
        val name: String,
        val animation: Animation,
        val value: Value,
        val weight: Int,
        val type: VirtualGift.Type,
    ) {
        data class Animation(
            val small: String?,
            val large: String?,
            val themeColor: String,
        )

        data class Value(
            val gold: Int,
            val points: Int,
        )
    }

    /**
     * Sealed, so a `when` over a badge must cover each subclass. Tier is the only subclass here;
     * it adds an icon, a list of background colours and an optional stroke colour.
     */
    sealed class Badge(
        open val name: String,
    ) {
        data class Tier(
            override val name: String,
            val icon: String,
            val bgColors: List<String>,
            val strokeColor: String?,
        ) : Badge(name)
    }
}
