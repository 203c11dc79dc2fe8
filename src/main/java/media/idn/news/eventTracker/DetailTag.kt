/*
 * Turns a tapped tag name into a click_tag analytics bundle.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

/**
 * A tag under the article is tapped.
 */
data class DetailTag(val tagName: String) : NewsDetailTracker(), ITrackerEvent {

    override val eventName: String
        get() = "click_tag"

    /**
     * For the tag news, destination is idn_app-explore-tag--news; the double dash is part of the
     * literal.
     */
    override fun toBundle(): Bundle =
        bundleOf(
            "destination" to "idn_app-explore-tag--$tagName",
            "item_name" to tagName,
            "page_type" to "detail-article",
        )
}
