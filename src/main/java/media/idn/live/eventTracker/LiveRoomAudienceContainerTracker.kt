/*
 * Defines the analytics events of the audience room container. Each event gives its name and a
 * Bundle of parameters through ITrackerEvent.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.live.presentation.room.audience.LiveRoomMode
import media.idn.live.presentation.room.audience.container.LiveAudienceContainerDataView

/** The room container's quest widget: the viewer finished the watching mission or opened the quest. */
sealed class LiveRoomAudienceContainerTracker : ITrackerEvent {

    /**
     * A data object, so there is one shared instance with a fixed bundle and nothing per call.
     */
    data object MissionComplete : LiveRoomAudienceContainerTracker() {
        override val eventName: String = "mission_complete"

        override fun toBundle(): Bundle = bundleOf(
            "page_type" to "live_room",
            "item_name" to "quest_liveroom",
        )
    }

    class ClickWidget(
        private val room: LiveAudienceContainerDataView.Room?,
        private val url: String?,
        private val roomMode: LiveRoomMode,
    ) : LiveRoomAudienceContainerTracker() {
        override val eventName: String = "click_widget"

        /**
         * Room and url may be null; bundleOf then stores those keys with null values rather than
         * dropping them. page_type_var lowercases the mode's name, so a mode named X gives
         * audience-x.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_id" to room?.roomIdentifier,
            "content_slug" to room?.slug,
            "content_category" to room?.category?.name,
            "destination" to url,
            "item_name" to "quest_liveroom",
            "page_type" to "live_room",
            "page_type_var" to "audience-" + roomMode.name.lowercase(),
        )
    }
}
