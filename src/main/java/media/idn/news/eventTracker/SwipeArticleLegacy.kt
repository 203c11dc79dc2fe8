/*
 * Builds the same swipe_article payload as SwipeArticle, but with no page position, so the
 * position key is always sent as an empty string. The other keys, the direction mapping and the
 * buildOrigin identifier match SwipeArticle, so any change to the shared key set must be made in
 * both classes to keep the events consistent.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

/**
 * The default deprecation level only gives callers a warning, and the class still compiles and
 * runs.
 */
@Deprecated("MVVM is Deprecated")
class SwipeArticleLegacy(
    private val generalSection: GeneralSectionDataView,
    private val footerSection: FooterSectionDataView,
    isPrevious: Boolean,
) : NewsDetailTracker() {
    override val eventName = "swipe_article"
    /**
     * isPrevious is read only here and is not stored as a field.
     */
    private val itemName = if (isPrevious) "Previous" else "Next"


    override fun toBundle(): Bundle {
        // Tag handling matches SwipeArticle: names are lowercased and comma-joined, and an empty
        // list gives "".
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
            "position" to "",
            "screen_name" to buildOrigin(),
            "section" to buildOrigin(),
            "section_name" to ""
        )
    }

    /**
     * Rebuilt on each call, and toBundle calls it three times on the same fields, so origin,
     * screen_name and section always match.
     */
    fun buildOrigin(): String {
        val category = generalSection.category.name
        val slug = generalSection.uuid
        return "acme_app-berita-detail-$category-$slug"
    }
}
