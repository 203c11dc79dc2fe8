/*
 * Immutable data describing a streamer for a live card, with nested types for the streamer's room,
 * a priced plus option, categories and groups; data classes supply equality and copying.
 */
package media.idn.domain.model.live

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.user.tier.Tiers

/**
 * Only tiers has a default, so every other field must be passed; room is nullable, so a card can
 * exist without room details.
 */
data class LiveStreamerCard(
    val uuid: String,
    val username: String,
    val name: String,
    val avatar: String,
    val tiers: Tiers? = null,
    val shortId: String,
    val isFollowing: Boolean,
    val categories: List<Category>,
    val groups: List<Group>,
    val room: Room?,
) {
    data class Room(
        val slug: String,
        val roomIdentifier: String,
        val title: String,
        val thumbnail: String,
        val category: LiveCategory,
        val liveType: LiveType,
        val isObs: Boolean,
        val liveAt: Long?,
        val scheduledAt: Long?,
        val playbackUrl: String?,
        val status: LiveRoomStatus?,
        val plus: Plus?,
    )

    data class Plus(
        val price: Price,
    ) {
        /**
         * Amount is a whole-number Long paired with its currency.
         */
        data class Price(
            val amount: Long,
            val currency: IDNCurrency
        )
    }

    data class Category(
        val name: String,
        val slug: String,
    )

    data class Group(
        val name: String,
        val slug: String,
    )
}
