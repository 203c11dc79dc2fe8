/*
 * Builds analytics events for room cards on the live home tabs. The sealed base takes a card's
 * room and works out price, currency, content type variant and published date once, at
 * construction. Each subclass writes them into its bundle next to fields read straight from the
 * room. ImpressionLive reports a card being shown on a tab, and ClickLive reports a tap that leads
 * to the room. ClickLive leaves three keys out of its main bundle and returns them from
 * getTagBundle.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.core.presentation.widget.live.LiveCardDataView.FreeRoom
import media.idn.core.presentation.widget.live.LiveCardDataView.PlusRoom
import media.idn.domain.model.IDNCurrency

/**
 * The derived properties below are computed once when the event is created, from whatever the room
 * holds at that moment.
 */
sealed class LiveHomeRoomTracker(val room: LiveCardDataView.Room) : ITrackerEvent {

    /**
     * An empty companion that only serves as a receiver for extension functions.
     */
    companion object

    /**
     * FreeRoom gives "0", and a PlusRoom with amount 50 gives "50". Any other Room subtype gives
     * null.
     */
    val price: String? = room.run {
        when (this) {
            is FreeRoom -> "0"
            is PlusRoom -> this.price.amount.toString()
            else -> null
        }
    }

    /**
     * Free rooms are priced in GOLD, plus rooms in their ticket's currency, and other subtypes get
     * null.
     */
    val currency: String? = room.run {
        when (this) {
            is FreeRoom -> IDNCurrency.GOLD.identifier
            is PlusRoom -> this.price.currency.identifier
            else -> null
        }
    }

    /**
     * A scheduledAt value means the room is scheduled. So a PlusRoom with one gives
     * "paid_schedule", and a FreeRoom without one gives "free_live".
     */
    val contentTypeVar: String? = room.run {
        when (this) {
            is FreeRoom -> if (scheduledAt != null) "free_schedule" else "free_live"
            is PlusRoom -> if (scheduledAt != null) "paid_schedule" else "paid_live"
            else -> null
        }
    }

    /**
     * Stays null when the room has no liveAt.
     */
    val publishedDate: String? = room.liveAt?.formatDate("yyyy-MM-dd HH:mm:ss")

    /**
     * For an impression, screen, destination and origin are all the same tab screen name.
     */
    class ImpressionLive(
        dataView: LiveCardDataView.Room,
        tabName: String,
        val position: Int
    ) :
        LiveHomeRoomTracker(dataView) {
        override val eventName: String = "impression_live"
        // A tabName of "populer" gives "idn_app-home_live-tab_populer".
        val screenName: String = "idn_app-home_live-tab_$tabName"
        val destination: String = screenName
        val origin: String = destination

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("content_category", room.category.name)
                putString("content_category_id", room.category.slug)
                putString("content_creator_fullname", room.streamer.name)
                putString("content_creator_id", room.streamer.uuid)
                putString("content_creator_role", "streamer")
                putString("content_creator_username", room.streamer.username)
                putString(
                    "content_id",
                    room.roomIdentifier
                )
                putString("content_price", price)
                putString("content_price_currency", currency)
                putString("content_published_date", publishedDate)
                putString("content_publisher", "idnlive")
                putString("content_slug", room.slug)
                putString("content_tag", "")
                putString(
                    "content_title",
                    room.title
                )
                putString("content_type", "livestream")
                putString("content_type_var", contentTypeVar)
                putString("destination", destination)
                putString("duration_since_content_start", "")
                putString("duration_since_event_start", "")
                putString("item_name", "")
                putString("origin", origin)
                putString("page_type", "liveroom-index")
                putString("page_type_var", "")
                // The adapter position is zero-based; the event reports it one-based, so 0 becomes
                // "1".
                putString(
                    "position",
                    (position + 1).toString()
                )
                putString("screen_name", screenName)
                putString("section", "")
                putString("section_name", "")
            }
        }
    }

    /**
     * For a click, origin is the tab and destination is the room the tap leads to.
     */
    class ClickLive(
        dataView: LiveCardDataView.Room,
        tabName: String,
        val position: Int
    ) :
        LiveHomeRoomTracker(dataView) {
        override val eventName: String = "click_live"
        val screenName: String = "idn_app-home_live-tab_$tabName"
        /**
         * Category "Music" with id "r1" gives "idn_app-live_streaming-live_room-Music-r1".
         */
        val destination: String = "idn_app-live_streaming-live_room-${dataView.category.name}-${dataView.roomIdentifier}"
        val origin: String = screenName

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("content_category", room.category.name)
                putString("content_category_id", room.category.slug)
                putString("content_creator_fullname", room.streamer.name)
                putString("content_creator_id", room.streamer.uuid)
                putString("content_creator_role", "streamer")
                putString("content_creator_username", room.streamer.username)
                putString(
                    "content_id",
                    room.roomIdentifier
                )
                putString("content_price", price)
                putString("content_price_currency", currency)
                putString("content_published_date", publishedDate)
                putString("content_publisher", "idnlive")
                putString("content_slug", room.slug)
                putString(
                    "content_title",
                    room.title
                )
                putString("content_type", "livestream")
                putString("content_type_var", contentTypeVar)
                putString("destination", destination)
                // For plus rooms, item_name is the label that matches the card's ticket state, and
                // free rooms get an empty string. The inner when is an expression without else, so
                // it must cover every PlusRoom.State, and a new state needs a branch here.
                putString(
                    "item_name",
                    when (room) {
                        is PlusRoom -> when (room.viewState) {
                            // The label embeds the raw amount, e.g. an amount of 50 gives "Beli
                            // dengan 50".
                            PlusRoom.State.TicketAvailable -> "Beli dengan ${room.price.amount}"
                            PlusRoom.State.TicketPurchased -> "Tonton Sekarang"
                            PlusRoom.State.TicketSoldOut -> "Tiket Habis"
                            PlusRoom.State.TransactionPending -> "Cek Status"
                        }
                        else -> ""
                    }
                )
                putString("origin", origin)
                putString("page_type", "liveroom-index")
                putString("page_type_var", "")
                putString(
                    "position",
                    (position + 1).toString()
                )
                putString("screen_name", screenName)
                putString("section", "")
                putString("section_name", "")
            }
        }

        /**
         * Returns exactly the three keys that toBundle leaves out for this event, all as empty
         * strings.
         */
        fun getTagBundle(): Bundle {
            return Bundle().apply {
                putString("content_tag", "")
                putString("duration_since_content_start", "")
                putString("duration_since_event_start", "")
            }
        }
    }
}
