/*
 * Builds the read-article analytics event for the article detail screen from two data views. The
 * general section supplies identity, author, dates and publisher, and the footer supplies only the
 * tags. toBundle leaves out content_updated_date, which only toUpdateBundle supplies, so both must
 * be used if both kinds of values are needed.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

class ReadArticle(
    private val general: GeneralSectionDataView,
    private val footer: FooterSectionDataView
): NewsDetailTracker(), ITrackerEvent {
    
    /**
     * For example, category "News" and uuid "z3" give "idn_app-berita-detail-News-z3".
     */
    private val origin = "idn_app-berita-detail-${general.category.name}-${general.uuid}"

    override fun toBundle(): Bundle? {
        return bundleOf(
            "content_category" to general.category.name,
            "content_creator_fullname" to general.author.name,
            "content_creator_id" to general.author.uuid,
            "content_creator_role" to "author",
            "content_creator_username" to general.author.username,
            "content_id" to general.uuid,
            "content_published_date" to general.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
            "content_publisher" to ITrackerEvent.publisherName(general.publisher.slug),
            "content_slug" to general.articleSlug,
            "content_subcategory" to "",
            "content_tag" to footer.tags.joinToString(",") {it.name},
            "content_title" to general.title,
            "origin" to origin,
            "page_type" to "detail-article",
            "screen_name" to origin,
            "section" to origin
        )
    }

    /**
     * Holds one key only, formatted with the same pattern as the published date in toBundle.
     */
    fun toUpdateBundle(): Bundle? {
        return bundleOf(
            "content_updated_date" to general.updatedDate.formatDate("yyyy-MM-dd HH:mm:ss")
        )
    }

    override val eventName: String
        get() = "read_article"

    companion object {
        const val ZERO: Int = 0
    }
}
