/*
 * Turns a tapped category into a click_topic analytics bundle with an explore-topic destination.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

/**
 * The article's category crumb is tapped.
 */
data class DetailTopic(val category: String) : NewsDetailTracker(), ITrackerEvent {

    override val eventName: String
        get() = "click_topic"

    /**
     * For the category health, destination is idn_app-explore-topic--health and item_name is
     * health.
     */
    override fun toBundle(): Bundle =
        bundleOf(
            "destination" to "idn_app-explore-topic--$category",
            "item_name" to category,
            "page_type" to "detail-article",
        )
}
