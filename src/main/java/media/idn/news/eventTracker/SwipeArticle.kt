/*
 * Builds the analytics payload for a swipe between article detail pages, taking content metadata
 * from the general section and tags from the footer section. toBundle yields a flat Bundle of
 * string values, with several id and subcategory keys sent empty, and buildOrigin supplies the
 * page identifier reused for origin, screen_name and section. The swipe direction is resolved once
 * at construction into itemName.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

/**
 * position arrives zero-based and is reported one-based, so 0 is sent as "1".
 */
class SwipeArticle(
    private val generalSection: GeneralSectionDataView,
    private val footerSection: FooterSectionDataView,
    private val position: Int,
    isPrevious: Boolean
) : NewsDetailTracker() {
    /**
     * Shares the swipe_article event name with SwipeArticleLegacy, so both classes report under
     * one event.
     */
    override val eventName = "swipe_article"
    private val itemName = if (isPrevious) "Previous" else "Next"


    override fun toBundle(): Bundle {
        // Tags are lowercased and comma-joined without spaces, so "Jakarta" and "Banjir" give
        // "jakarta,banjir", and an empty list gives "". destination repeats the buildOrigin format
        // inline, so the two must be changed together to stay equal.
        return bundleOf(
            "content_category" to generalSection.category.name,
            "content_category_id" to "",
            "content_creator_fullname" to generalSection.author.name,
            "content_creator_id" to "",
            "content_creator_role" to "writer",
            "content_creator_username" to generalSection.author.username,
            "content_id" to generalSection.uuid,
            "content_published_date" to generalSection.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
            "content_publisher" to ITrackerEvent.formatTrackerValue(generalSection.publisher.name),
            "content_slug" to generalSection.articleSlug,
            "content_subcategory" to "",
            "content_subcategory_id" to "",
            "content_tag" to footerSection.tags.joinToString(",") { it.name.lowercase() },
            "content_title" to generalSection.title,
            "content_type" to "editorial",
            "content_updated_date" to generalSection.updatedDate.formatDate("yyyy-MM-dd HH:mm:ss"),
            "destination" to "acme_app-berita-detail-${generalSection.category.name}-${generalSection.uuid}",
            "item_name" to itemName,
            "origin" to buildOrigin(),
            "page_type" to "article_detail",
            "page_type_var" to "",
            "position" to (position + 1).toString(),
            "screen_name" to buildOrigin(),
            "section" to buildOrigin(),
            "section_name" to ""
        )
    }

    /**
     * Joins category name and uuid after a fixed prefix, so category "Nasional" with uuid "abc"
     * ends in "-Nasional-abc"; the category is neither lowercased nor escaped, so any hyphens in
     * it pass straight through.
     */
    fun buildOrigin(): String {
        val category = generalSection.category.name
        val slug = generalSection.uuid
        return "acme_app-berita-detail-$category-$slug"
    }
}
