/*
 * Records a link tap inside an article as a click_url event, carrying the same article fields as a
 * share event plus the tapped url and an optional section label.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

/**
 * url is passed straight through as destination, and typeSection may be omitted, in which case it
 * is null.
 */
class ClickUrl(
    val general: GeneralSectionDataView,
    val footer: FooterSectionDataView,
    val url: String,
    val typeSection: NewsDetailTracker.TypeSectionName? = null
) : NewsDetailTracker(), ITrackerEvent {
    override val eventName: String
        get() = "click_url"

    /**
     * section_name reads typeSection?.value, so without a section it is stored as a null entry;
     * item_name and position are always blank strings.
     */
    override fun toBundle(): Bundle =
        bundleOf(
            "content_category" to general.category.name,
            "content_creator_fullname" to general.author.name,
            "content_creator_id" to general.author.uuid,
            "content_creator_role" to "author",
            "content_creator_username" to "",
            "content_id" to general.uuid,
            "content_published_date" to general.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
            "content_publisher" to ITrackerEvent.publisherName(general.publisher.slug),
            "content_slug" to general.articleSlug,
            "content_subcategory" to "",
            "content_tag" to footer.tags.joinToString(",") { it.name },
            "content_title" to general.title,
            "content_type" to "editorial",
            "content_updated_date" to general.updatedDate.formatDate("yyyy-MM-dd HH:mm:ss"),
            "destination" to url,
            "item_name" to "",
            "origin" to origin,
            "page_type" to "detail-article",
            "position" to "",
            "screen_name" to origin,
            "section" to origin,
            "section_name" to typeSection?.value
        )

    /**
     * Built from the uuid alone, for example idn_app-berita-detail-abc, and used to fill origin,
     * screen_name and section.
     */
    private val origin: String = "idn_app-berita-detail-${general.uuid}"

}
