/*
 * Builds the tracking payloads for the creator menu: one event for opening the menu and one for
 * choosing what to create. Both send the same fixed key set, with the keys they do not fill sent
 * as empty strings, and both use the creator menu screen name as origin and screen_name.
 */
package media.idn.profile.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

internal sealed class MenuCreatorTracker : ITrackerEvent {

    object ClickCreate : MenuCreatorTracker() {
        private const val EVENT_NAME = "click_create"
        override val eventName: String get() = EVENT_NAME
        override fun toBundle(): Bundle {
            // The same value fills destination, origin and screen_name, so this event reports no
            // movement to another screen.
            val screenName = "idn_app-profile-menu_creator--"
            return bundleOf(
                "destination" to screenName,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to "",
                "origin" to screenName,
                "page_type" to "creator-menu",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to screenName,
                "section_name" to "",
            )
        }
    }

    /**
     * The position picks the target: 1 gives the live streaming create form with item Live
     * Streaming, while any other value, such as 0 or 2, falls back to the tulis berita form with
     * item Berita.
     */
    class CreateContent(
        position: Int
    ) : MenuCreatorTracker() {
        private val EVENT_NAME: String = "create_content"
        private val screenName: String = "idn_app-profile-menu_creator--"
        private val origin: String = screenName
        private val position: Int = position
        private val destination = when (position) {
            1 -> "idn_app-live_streaming-create_form--"
            else -> "idn_app-create-tulis berita--"
        }
        private val itemName = when (position) {
            1 -> "Live Streaming"
            else -> "Berita"
        }

        override val eventName: String get() = EVENT_NAME

        override fun toBundle(): Bundle {
            // The position goes out as text, so position 1 is sent as "1".
            return bundleOf(
                "destination" to destination,
                "duration_since_content_start" to "",
                "duration_since_event_start" to "",
                "item_name" to itemName,
                "origin" to origin,
                "page_type" to "creator-menu",
                "page_type_var" to "",
                "position" to position.toString(),
                "screen_name" to screenName,
                "section_name" to "",
            )
        }

        companion object
    }

}
