/*
 * Builds the analytics bundle for opening an article writer's profile from the article's general
 * section data. origin is computed once, when the event is created, and is reused for three keys.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.news.presentation.detail.view.GeneralSectionDataView

/**
 * The article's writer is tapped to open their profile.
 */
data class ClickCreatorProfile(val generalDataView: GeneralSectionDataView) : NewsDetailTracker(), ITrackerEvent {

    /**
     * For example, category name Sport and article uuid abc give idn_app-berita-detail-Sport-abc.
     */
    private val origin: String =
        "idn_app-berita-detail-${generalDataView.category.name}-${generalDataView.uuid}"

    override val eventName: String
        get() = "click_creator_profile"

    /**
     * destination points to the writer's profile by the writer's uuid, not the article's.
     */
    override fun toBundle(): Bundle =
        bundleOf(
            "content_creator_fullname" to generalDataView.author.name,
            "content_creator_id" to generalDataView.author.uuid,
            "content_creator_username" to generalDataView.author.username,
            "destination" to "idn_app-profile-detail-${generalDataView.author.uuid}",
            "origin" to origin,
            "page_type" to "detail-article",
            "screen_name" to origin,
            "section" to origin,
        )
}
