/*
 * Defines the analytics events for the related-news list screen. ViewListArticle is a singleton
 * object because it carries no per-event data, while ClickArticle carries the tapped item and its
 * list index. Both repeat the same origin and page type literals, so a change to one must be
 * copied to the other to keep the screen's events consistent.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.relatednews.RelatedNewsDataView

sealed class NewsRelatedTracker: ITrackerEvent {

    data object ViewListArticle: NewsRelatedTracker() {

        private val origin: String = "idn_app-halaman_berita_lainnya"
        private val pageType: String = "feature_article"

        override fun toBundle(): Bundle? {
            return bundleOf(
                "destination" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to pageType,
                "page_type_var" to "",
                "screen_name" to origin,
                "section" to origin,
                "section_name" to ""
            )
        }

        override val eventName: String
            get() = "view_list_article"
    }

    /**
     * As a data class, two clicks on the same item at the same index compare equal.
     */
    data class ClickArticle(
        val position: Int,
        val dataView: RelatedNewsDataView
    ): NewsRelatedTracker() {

        private val origin: String = "idn_app-halaman_berita_lainnya"
        private val pageType: String = "feature_article"
        /**
         * Unlike the profile tracker, category is interpolated directly, not through a name
         * property.
         */
        private val destination: String = "idn_app-berita-detail-${dataView.category}-${dataView.uuid}"

        override fun toBundle(): Bundle? {
            return bundleOf(
                "content_category" to dataView.category,
                "content_category_id" to "",
                "content_creator_id" to "",
                "content_creator_fullname" to  "",
                "content_creator_role" to "author",
                "content_creator_username" to "",
                "content_id" to dataView.uuid,
                "content_published_date" to dataView.publishedDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(dataView.publisher?.slug),
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_subcategory_id" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "editorial",
                "content_updated_date" to "",
                "destination" to destination,
                "item_name" to "",
                "origin" to origin,
                "page_type" to pageType,
                "page_type_var" to "",
                "position" to (position + 1).toString(),
                "screen_name" to origin,
                "section" to origin,
                "section_name" to ""
            )
        }

        override val eventName: String
            get() = "click_article"

    }

    companion object
}
