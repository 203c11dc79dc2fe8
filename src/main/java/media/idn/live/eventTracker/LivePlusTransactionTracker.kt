/*
 * Builds the analytics events around buying a paid live room, both reading the room data held by
 * the sealed base. The base formats the published date once, and each subclass maps room fields
 * into a flat Bundle with fixed keys, many sent blank. TicketIssued reports the issued ticket on
 * the purchase success screen, and ClickLive reports the tap from that screen into the live room.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.live.presentation.plus.transaction.LivePlusTransactionDataView

sealed class LivePlusTransactionTracker(
    protected val room: LivePlusTransactionDataView.Room
) : ITrackerEvent {

    /**
     * Computed once in the base constructor; stays null when the room has no published date, and
     * is then sent as a null value.
     */
    protected val publishedDate = room.publishedDate?.formatDate("yyyy-MM-dd HH:mm:ss")

    class TicketIssued(room: LivePlusTransactionDataView.Room) :
        LivePlusTransactionTracker(room) {

        // Combines category name and room identifier, e.g. category Music and room 123 gives
        // idn_app-live_streaming-purchase_success-Music-123.
        private val screenName = "idn_app-live_streaming-purchase_success-${room.category.name}-${room.roomIdentifier}"

        override val eventName: String = "ticket_issued"

        override fun toBundle(): Bundle {
            // content_id is the room identifier here, and content_type_var depends only on
            // scheduledAt: paid_schedule when it is set, paid_live otherwise.
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.roomIdentifier,
                "content_price" to room.price.amount,
                "content_price_currency" to room.price.currency.identifier,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_tag" to "",
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to if (room.scheduledAt != null) "paid_schedule" else "paid_live",
                "destination" to "",
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to "",
                "page_type" to "live_room",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to ""
            )
        }
    }

    class ClickLive(room: LivePlusTransactionDataView.Room) :
        LivePlusTransactionTracker(room) {

        private val screenName = "idn_app-live_streaming-purchase_success-${room.category.name}-${room.roomIdentifier}"
        /**
         * Destination names the live room screen from the same category and identifier, while
         * origin and screen name remain the purchase success screen.
         */
        private val destination = "idn_app-live_streaming-live_room-${room.category.name}-${room.roomIdentifier}"
        private val origin = screenName

        override val eventName: String = "click_live"

        /**
         * content_id is the room slug here and the price is sent as text; after the main bundle is
         * built, the three blank keys from toExtraBundle are copied in.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to room.category.name,
                "content_category_id" to room.category.slug,
                "content_creator_fullname" to room.streamer.name,
                "content_creator_id" to room.streamer.uuid,
                "content_creator_role" to "streamer",
                "content_creator_username" to room.streamer.username,
                "content_id" to room.slug,
                "content_price" to room.price.amount.toString(),
                "content_price_currency" to room.price.currency.identifier,
                "content_published_date" to publishedDate,
                "content_publisher" to "idnlive",
                "content_slug" to room.slug,
                "content_title" to room.title,
                "content_type" to "livestream",
                "content_type_var" to if (room.scheduledAt != null) "paid_schedule" else "paid_live",
                "destination" to destination,
                "item_name" to "Tonton Sekarang",
                "origin" to origin,
                "page_type" to "live_room",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section" to "",
                "section_name" to ""
            ).apply { putAll(toExtraBundle()) }
        }

        /**
         * Supplies content_tag and the two duration keys as empty strings; none of them appear in
         * the main bundle, so putAll only adds keys.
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
