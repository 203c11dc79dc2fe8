/*
 * Defines the analytics events for the "other news" section on an article detail page, as subtypes
 * of NewsDetailTracker. ClickArticle combines two sources. The article currently open supplies
 * only the origin, and the tapped item supplies every content field. Position and destination are
 * sent empty here, unlike the related-news screen's ClickArticle.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent
import androidx.core.os.bundleOf
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.common.CommonNewsSmallItemDataView
import media.idn.news.presentation.detail.view.GeneralSectionDataView

sealed class RelatedNews: NewsDetailTracker() {

    /**
     * general is a plain parameter read only to build origin, so the event keeps no reference to
     * the open article.
     */
    class ClickArticle(
        general: GeneralSectionDataView,
        private val dataView: CommonNewsSmallItemDataView
    ): RelatedNews() {

        /**
         * The origin identifies the page being read, not the item tapped.
         */
        private val origin = "idn_app-berita-detail-${general.category.name}-${general.uuid}"
        private val pageType = "article_detail"
        private val sectionName = "Section Berita Lainnya"

        override fun toBundle(): Bundle? {
            return bundleOf(
                "content_category" to dataView.category,
                "content_category_id" to "",
                "content_creator_fullname" to "",
                "content_creator_id" to "",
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
                "destination" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to pageType,
                "page_type_var" to "",
                "position" to "",
                "screen_name" to origin,
                "section" to origin,
                "section_name" to sectionName
            )
        }

        /**
         * This name is shared with the other ClickArticle events, so only the parameters, such as
         * origin, page_type and section_name, tell them apart.
         */
        override val eventName: String
            get() = "click_article"

        companion object
    }
}
