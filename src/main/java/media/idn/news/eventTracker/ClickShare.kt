/*
 * Turns a share tap into a click_share Bundle, combining article data from the general section
 * with the tag list from the footer section.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

data class ClickShare(val general: GeneralSectionDataView, val footer: FooterSectionDataView) : NewsDetailTracker() , ITrackerEvent{
    override val eventName: String
        get() = "click_share"

    /**
     * content_tag joins tag names with a bare comma, so tags A and B give A,B and an empty tag
     * list gives an empty string; both dates pass through formatDate with the same pattern.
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
            "origin" to origin,
            "page_type" to "detail-article",
            "screen_name" to origin,
            "section" to origin,
        )

    /**
     * Unlike ClickFollow, this origin leaves out the category, so uuid abc yields
     * idn_app-berita-detail-abc; it is reused for screen_name and section.
     */
    private val origin: String = "idn_app-berita-detail-${general.uuid}"
}
