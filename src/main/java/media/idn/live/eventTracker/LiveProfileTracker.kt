/*
 * Builds the click_live analytics event for a live card on a streamer's public profile. The sealed
 * base derives price, currency and content type variant from the room's concrete type. ClickLive
 * combines these with streamer, category and view state into a Bundle. Rooms that are neither
 * FreeRoom nor PlusRoom leave those three values null.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.live.LiveCardDataView
import media.idn.domain.model.IDNCurrency

sealed class LiveProfileTracker(
    protected val room: LiveCardDataView.Room
) : ITrackerEvent {

    /**
     * Free rooms report "0"; paid rooms report their amount as text.
     */
    protected val price: String? = when (room) {
        is LiveCardDataView.FreeRoom -> "0"
        is LiveCardDataView.PlusRoom -> room.price.amount.toString()
        else -> null
    }

    /**
     * Free rooms always report the GOLD currency identifier, even though their price is zero.
     */
    protected val currency: String? = when (room) {
        is LiveCardDataView.FreeRoom -> IDNCurrency.GOLD.identifier
        is LiveCardDataView.PlusRoom -> room.price.currency.identifier
        else -> null
    }

    /**
     * The room type picks the free_ or paid_ prefix and scheduledAt picks schedule or live, e.g. a
     * FreeRoom with scheduledAt set gives free_schedule.
     */
    protected val contentTypeVar: String? = when (room) {
        is LiveCardDataView.FreeRoom -> if (room.scheduledAt != null) "free_schedule" else "free_live"
        is LiveCardDataView.PlusRoom -> if (room.scheduledAt != null) "paid_schedule" else "paid_live"
        else -> null
    }

    class ClickLive(room: LiveCardDataView.Room, private val position: Int) :
        LiveProfileTracker(room) {

        /**
         * Screen name and origin are keyed by the streamer uuid, while destination names the live
         * room by category and identifier.
         */
        private val screenName = "idn_app-profile-public-streamer-${room.streamer.uuid}"
        private val destination = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val origin = screenName

        override val eventName: String = "click_live"

        override fun toBundle(): Bundle {
            // The published date comes from liveAt and is null when liveAt is null; position is
            // sent one-based, so 2 becomes "3".
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.slug,
                "content_price" to price,
                "content_price_currency" to currency,
                "content_published_date" to room.liveAt?.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to "idnlive",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to contentTypeVar,
                "destination" to destination,
                "item_name" to when (room) {
                    is LiveCardDataView.PlusRoom -> when (room.viewState) {
                        // For paid rooms item_name follows the view state, e.g. a price of 50
                        // gives "Beli dengan 50"; all other rooms send an empty string.
                        LiveCardDataView.PlusRoom.State.TicketAvailable -> "Beli dengan ${room.price.amount}"
                        LiveCardDataView.PlusRoom.State.TicketPurchased -> "Tonton Sekarang"
                        LiveCardDataView.PlusRoom.State.TicketSoldOut -> "Tiket Habis"
                        LiveCardDataView.PlusRoom.State.TransactionPending -> "Cek Status"
                    }
                    else -> ""
                },
                "origin" to origin,
                "page_type" to "creator-profile",
                "page_type_var" to "",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to "",
                "section_name" to ""
            )
        }

        /**
         * Holds the three keys sent as empty strings; toBundle above does not include them.
         */
        fun toExtraBundle(): Bundle {
            return bundleOf(
                "content_tag" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to ""
            )
        }
    }
}
