/*
 * Holds the item models for a live carousel. Item is sealed with two subtypes, a Streamer with an
 * optional current Room or a SeeMore link, so a when over Item can cover every case. A Streamer
 * with a null room has no room attached.
 */
package media.idn.core.presentation.widget.live.carousel

import media.idn.domain.model.IDNCurrency

class LiveCarouselDataView {
    sealed class Item

    data class Streamer(
        val uuid: String,
        val username: String,
        val name: String,
        val avatar: String,
        val isFollowing: Boolean,
        val room: Room?
    ) : Item() {
        data class Room(
            val roomIdentifier: String,
            val slug: String,
            val playbackUrl: String?,
            val title: String,
            val category: Category,
            val plus: Plus?,
            val liveAt: Long?,
            val isWatched: Boolean
        ) {
            /**
             * True only for rooms carrying Plus data, which is where the room's price is kept.
             */
            fun hasPlus() = plus != null

            data class Category(val slug: String, val name: String)
            data class Plus(val price: Price)
            data class Price(val amount: Long, val currency: IDNCurrency)
        }
    }

    data class SeeMore(
        val label: String,
        val url: String
    ) : Item()
}
