/*
 * Builds the analytics payload for a follow tap on a news detail page. The constructor takes the
 * article's general section and derives three identical location strings from its category name
 * and uuid. toBundle then maps those strings plus article, author and publisher fields into a
 * Bundle under fixed keys. The Bundle is built only after construction, so every private value is
 * already set when toBundle runs.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.GeneralSectionDataView

class ClickFollow(val dataView: GeneralSectionDataView) : NewsDetailTracker(), ITrackerEvent {
    override val eventName: String
        get() = "click_follow"

    /**
     * Profile keys such as date_of_birth and location are always blank here.
     * content_creator_username and content_creator_fullname both take author.name, and uuid and
     * content_id both take the article uuid.
     */
    override fun toBundle(): Bundle =
        bundleOf(
            "date_of_birth" to "",
            "follower" to "",
            "following" to "",
            "gender" to "",
            "join_date" to "",
            "location" to "",
            "uuid" to dataView.uuid,
            "content_category" to dataView.category.name,
            "content_category_id" to dataView.category.slug,
            "content_creator_id" to dataView.author.uuid,
            "content_creator_username" to dataView.author.name,
            "content_creator_fullname" to dataView.author.name,
            "content_creator_role" to "writer",
            "content_id" to dataView.uuid,
            "content_publisher" to ITrackerEvent.publisherName(dataView.publisher.slug),
            "content_published_date" to dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
            "content_title" to dataView.title,
            "content_type" to "article",
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "origin" to origin,
            "page_type" to "",
            "page_type_var" to "",
            "screen_name" to screenName,
            "section" to section,
        )

    private val origin: String =
        "idn_app-berita-detail-${dataView.category.name}-${dataView.uuid}"
    private val screenName: String =
        "idn_app-berita-detail-${dataView.category.name}-${dataView.uuid}"
    private val section: String =
        "idn_app-berita-detail-${dataView.category.name}-${dataView.uuid}"
}
