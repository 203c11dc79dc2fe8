/*
 * Builds the finish_read Bundle for a fully read article from the general and footer sections. It
 * uses the same content fields as the share and url events plus several blank keys.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

class FinishRead(val general: GeneralSectionDataView, val footer: FooterSectionDataView) : NewsDetailTracker(), ITrackerEvent {
    /**
     * eventName is stored once per instance rather than returned by a getter as in the sibling
     * events.
     */
    override val eventName: String = "finish_read"

    /**
     * page_type here is article_detail, not the detail-article value used by ClickShare and
     * ClickUrl; tag names join with a bare comma.
     */
    override fun toBundle(): Bundle =
        bundleOf(
            "content_category" to general.category.name,
            "content_creator_fullname" to general.author.name,
            "content_creator_id" to general.author.uuid,
            "content_creator_role" to "author",
            "content_id" to general.uuid,
            "content_published_date" to general.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
            "content_publisher" to ITrackerEvent.publisherName(general.publisher.slug),
            "content_slug" to general.articleSlug,
            "content_subcategory" to "",
            "content_tag" to footer.tags.joinToString(",") { it.name },
            "content_title" to general.title,
            "content_type" to "editorial",
            "content_updated_date" to general.updatedDate.formatDate("yyyy-MM-dd HH:mm:ss"),
            "destination" to "",
            "item_name" to "",
            "origin" to origin,
            "page_type" to "article_detail",
            "page_type_var" to "",
            "position" to "",
            "screen_name" to origin,
            "section" to origin,
            "section_name" to "",
        )

    /**
     * Includes the category, so category Sport and uuid abc give idn_app-berita-detail-Sport-abc,
     * which fills origin, screen_name and section.
     */
    private val origin: String =
        "idn_app-berita-detail-${general.category.name}-${general.uuid}"


    companion object
}
