package media.idn.norberia.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView

/** Analytics events of a series' detail (player and info sheet). */
sealed class NorbeRiaDetailTracker : ITrackerEvent {

    /** A recommended series tapped in the info sheet; [position] is its place in the list. */
    data class ClickSeries(
        val item: NorbeRiaRecommendationDataView.Item,
        val position: Int,
    ) : NorbeRiaDetailTracker() {
        override val eventName: String = "click_series"

        override fun toBundle(): Bundle = bundleOf(
            "page_type" to "series_detail",
            "screen_name" to "idn_app-series-detail",
            "section" to "recommendation",
            "position" to (position + 1).toString(),
            "destination" to "idn_app-series-detail--${item.uuid}",
            "content_type" to "series",
            "content_tag" to item.tags.joinToString(", ") { it.name },
            "content_series_title" to item.title,
            "content_series_id" to item.uuid,
            "content_series_slug" to item.slug,
        )
    }
}
