/*
 * Describes the analytics event sent when a live's summary is shown. It is built from one
 * LiveSummaryDataView, and toBundle flattens that into string parameters.
 */
package media.idn.live.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.live.presentation.summary.view.LiveSummaryDataView

sealed class LiveSummaryTracker : ITrackerEvent {

    /** The streamer opens the summary of a live. */
    class ViewSummaryLive(val summary: LiveSummaryDataView) : LiveSummaryTracker() {
        override val eventName: String = "view_summary_live"
        /**
         * Computed once when the event is built, from the room's category name and identifier; for
         * example, category Music and room r1 give idn_app-live_streaming-summary-Music-r1.
         */
        val screenName: String =
            "idn_app-live_streaming-summary-${summary.room.category.name}-${summary.room.roomIdentifier}"

        /**
         * Every value goes in with putString, so a null field is stored as a null string under its
         * key. The published date is the room's liveAt, formatted as yyyy-MM-dd HH:mm:ss.
         */
        override fun toBundle(): Bundle = Bundle().apply {
            putString("content_category", summary.room.category.name)
            putString("content_category_id", summary.room.category.slug)
            putString("content_creator_fullname", summary.streamer.name)
            putString("content_creator_id", summary.streamer.uuid)
            putString("content_creator_role", "streamer")
            putString("content_creator_username", summary.streamer.username)
            putString("content_id", summary.room.roomIdentifier)
            putString("content_published_date", summary.room.liveAt.formatDate("yyyy-MM-dd HH:mm:ss"))
            putString("content_publisher", "idnlive")
            putString("content_slug", summary.room.slug)
            putString("content_title", summary.room.title)
            putString("content_type", "livestream")
            putString("page_type", "live_room")
            putString("page_type_var", "summary")
            putString("screen_name", screenName)
        }
    }
}
