/*
 * Defines the analytics events sent from the live-creation form. Each subclass supplies an event
 * name and a toBundle that writes a fixed set of string keys, with unused keys set to empty
 * strings. The stateless events are data objects. The connection events are classes that carry a
 * screenName field. CreateScheduleSuccessful takes a LiveRoom and derives its content fields from
 * it. The empty companion exists as a target for extension functions on
 * LiveCreateTracker.Companion.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LiveRoom

sealed class LiveCreateTracker : ITrackerEvent {

    /**
     * Has no members; code can still declare extensions on LiveCreateTracker.Companion.
     */
    companion object

    /**
     * Opening the form is the only event here that leaves origin empty while naming the form as
     * its screen.
     */
    data object ViewLiveForm : LiveCreateTracker() {
        override val eventName: String = "view_live_form"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("destination", "")
                putString("duration_since_content_start", "")
                putString("duration_since_event_start", "")
                putString("item_name", "")
                putString("origin", "")
                // All form events share this page type, so the event name is what tells them
                // apart.
                putString("page_type", "livestreaming-form")
                putString("page_type_var", "")
                putString("position", "")
                putString("screen_name", "idn_app-live_streaming-create_form--")
                putString("section", "")
                putString("section_name", "")
            }
        }
    }

    /**
     * Unlike ViewLiveForm, origin is set to the form's screen name.
     */
    data object CreateLive : LiveCreateTracker() {
        override val eventName: String = "create_live"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("destination", "")
                putString("duration_since_content_start", "")
                putString("duration_since_event_start", "")
                putString("item_name", "")
                putString("origin", "idn_app-live_streaming-create_form--")
                putString("page_type", "livestreaming-form")
                putString("page_type_var", "")
                putString("position", "")
                putString("screen_name", "idn_app-live_streaming-create_form--")
                putString("section", "")
                putString("section_name", "")
            }
        }
    }

    /**
     * Writes exactly the same bundle as CreateLive; only eventName differs.
     */
    data object CreateSchedule : LiveCreateTracker() {
        override val eventName: String = "create_schedule"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("destination", "")
                putString("duration_since_content_start", "")
                putString("duration_since_event_start", "")
                putString("item_name", "")
                putString("origin", "idn_app-live_streaming-create_form--")
                putString("page_type", "livestreaming-form")
                putString("page_type_var", "")
                putString("position", "")
                putString("screen_name", "idn_app-live_streaming-create_form--")
                putString("section", "")
                putString("section_name", "")
            }
        }
    }

    /**
     * A class, not a data object, so every instance is distinct and equality is by identity.
     */
    class ConnectionSuccess : LiveCreateTracker() {
        override val eventName: String = "connection_success"
        /**
         * Exposed as a field so callers can read the screen name without building a bundle.
         */
        val screenName: String = "idn_app-live_streaming-create_form--"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("destination", "")
                putString("duration_since_content_start", "")
                putString("duration_since_event_start", "")
                putString("item_name", "")
                putString("origin", "")
                putString("page_type", "livestreaming-form")
                putString("page_type_var", "")
                putString("position", "")
                putString("screen_name", screenName)
                putString("section", "")
                putString("section_name", "")
            }
        }
    }

    /**
     * Its bundle matches ConnectionSuccess key for key; only the event name differs.
     */
    class ConnectionFailed : LiveCreateTracker() {
        override val eventName: String = "connection_failed"
        val screenName: String = "idn_app-live_streaming-create_form--"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("destination", "")
                putString("duration_since_content_start", "")
                putString("duration_since_event_start", "")
                putString("item_name", "")
                putString("origin", "")
                putString("page_type", "livestreaming-form")
                putString("page_type_var", "")
                putString("position", "")
                putString("screen_name", screenName)
                putString("section", "")
                putString("section_name", "")
            }
        }
    }

    /**
     * Every content field is read from the given room when toBundle runs, not when the event is
     * constructed.
     */
    class CreateScheduleSuccessful(val room: LiveRoom) : LiveCreateTracker() {
        override val eventName: String = "create_schedule_successful"
        /**
         * Built from the category name and room identifier, e.g. category "Music" and id "r1" give
         * "idn_app-live_streaming-waiting_room-Music-r1".
         */
        val screenName: String = "idn_app-live_streaming-waiting_room-${room.category.name}-${room.roomIdentifier}"

        override fun toBundle(): Bundle {
            return Bundle().apply {
                putString("content_category", room.category.name)
                putString("content_category_id", room.category.slug)
                putString("content_creator_fullname", room.streamer.name)
                putString("content_creator_id", room.streamer.uuid)
                putString("content_creator_role", "streamer")
                putString(
                    "content_creator_username",
                    room.streamer.username
                )
                putString("content_id", room.roomIdentifier)

                // Plus rooms report their ticket amount and free rooms report "0". If plus or
                // price is null, the safe call yields null and toString() turns it into the text
                // "null".
                putString(
                    "content_price",
                    if (room.isPlusLivestream()) room.plus?.price?.amount.toString() else "0"
                )
                // Free rooms always use the GOLD identifier. For a plus room, a missing price or
                // currency stores a null value under this key.
                putString(
                    "content_price_currency",
                    if (room.isPlusLivestream()) room.plus?.price?.currency?.identifier
                    else IDNCurrency.GOLD.identifier
                )
                // When liveAt is null, the key is stored with a null value instead of a date
                // string.
                putString(
                    "content_published_date",
                    room.liveAt?.formatDate("yyyy-MM-dd HH:mm:ss")
                )
                putString("content_publisher", "idnlive")
                putString("content_slug", room.slug)
                putString("content_tag", "")
                putString("content_title", room.title)
                putString("content_type", "livestream")
                // Two flags give four values. A scheduled plus room gives "paid_schedule" and an
                // unscheduled free room gives "free_live".
                putString(
                    "content_type_var",
                    if (room.isPlusLivestream()) {
                        if (room.scheduledAt != null) "paid_schedule" else "paid_live"
                    } else {
                        if (room.scheduledAt != null) "free_schedule" else "free_live"
                    }
                )
                putString("destination", "")
                putString("duration_since_content_start", "")
                putString("duration_since_event_start", "")
                putString("item_name", "")
                putString("origin", "")
                // Unlike the form events, this one reports the waiting room page, matching
                // screenName.
                putString("page_type", "live_room")
                putString("page_type_var", "waitingroom")
                putString("position", "")
                putString("screen_name", screenName)
                putString("section", "")
                putString("section_name", "")
            }
        }
    }
}
