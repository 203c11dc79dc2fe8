/*
 * Defines the analytics events sent from the news profile screen, each returning a fixed event
 * name and a Bundle of string-keyed parameters through ITrackerEvent. Each subclass builds an
 * origin string once, at construction, from its constructor data, and reuses it for origin,
 * screen_name and section. Parameters with no source data are sent as empty strings rather than
 * left out, so each event always carries the same key set. ShareContent reads a full Article whose
 * author, dates, publisher and tags are read through safe calls, while ClickArticle reads a
 * NewsProfileDataView and dereferences its fields directly.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.domain.model.article.Article
import media.idn.news.presentation.profile.NewsProfileDataView

sealed class NewsProfileTracker: ITrackerEvent {

    data class ViewListArticle(
        val uuidProfile: String
    ): NewsProfileTracker() {

        /**
         * Because origin is not a primary-constructor property, data-class equality and hashCode
         * depend on uuidProfile alone; for example, uuidProfile "abc" gives "idn_app-profile-abc".
         */
        private val origin: String = "idn_app-profile-$uuidProfile"

        /**
         * Only origin varies between instances; every other value is a literal, so two events for
         * the same profile produce identical bundles.
         */
        override fun toBundle(): Bundle? {
            return bundleOf(
                "destination" to "",
                "item_name" to "",
                "origin" to origin,
                "page_type" to "profile_index",
                "page_type_var" to "",
                "screen_name" to origin,
                "section" to origin,
                "section_name" to ""
            )
        }

        override val eventName: String
            get() = "view_list_article"

        companion object

    }

    class ShareContent(
        private val dataView: Article,
        private val medium: String
    ): NewsProfileTracker() {

        /**
         * The origin names the article detail page even though page_type below says "profile"; for
         * example, category "Tech" and uuid "x1" give "idn_app-berita-detail-Tech-x1".
         */
        private val origin: String = "idn_app-berita-detail-${dataView.category.name}-${dataView.uuid}"

        override fun toBundle(): Bundle? {
            val author = dataView.author
            val publishedDate = dataView.releaseDate
            val publisher = dataView.publisher
            val tags = dataView.tags
            val updatedDate = dataView.updatedAt

            // Safe calls let missing article data through as null bundle values, not as empty
            // strings. A null author sends null for both creator keys, and null tags send null. An
            // empty tag list sends "", and tags named "a" and "b" send "a,b".
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_creator_fullname" to author?.name,
                "content_creator_id" to author?.uuid,
                "content_creator_role" to "author",
                "content_creator_username" to "",
                "content_id" to dataView.uuid,
                "content_published_date" to publishedDate?.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(publisher?.slug),
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_tag" to tags?.joinToString(",") {it.name},
                "content_title" to dataView.title,
                "content_type" to "editorial",
                "content_updated_date" to updatedDate?.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to "",
                "item_name" to medium,
                "origin" to origin,
                "page_type" to "profile",
                "position" to "",
                "screen_name" to origin,
                "section" to origin,
                "section_name" to ""
            )
        }

        override val eventName: String
            get() = "share_content"

        companion object {
            const val ZERO: Int = 0
        }
    }

    /**
     * uuid is a plain parameter, not a property, and is used only to build origin; the article
     * identity comes from dataView.
     */
    class ClickArticle(
        uuid: String,
        private val dataView: NewsProfileDataView
    ): NewsProfileTracker() {

        private val origin: String = "idn_app-profile-public--$uuid"
        /**
         * For example, category "Sport" and uuid "y2" give "idn_app-berita-detail-Sport-y2".
         */
        private val destination: String = "idn_app-berita-detail-${dataView.category.name}-${dataView.uuid}"

        override fun toBundle(): Bundle? {
            // Creator, tag and updated-date fields are sent empty because the data view is not
            // read for them here; published date and publisher slug are read without safe calls.
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_creator_fullname" to  "",
                "content_creator_id" to "",
                "content_creator_role" to "author",
                "content_creator_username" to "",
                "content_id" to dataView.uuid,
                "content_published_date" to dataView.publishedDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(dataView.publisher.slug),
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_tag" to "",
                "content_title" to dataView.title,
                "content_type" to "editorial",
                "content_updated_date" to "",
                "destination" to destination,
                "origin" to origin,
                "page_type" to "profile-index",
                "screen_name" to origin,
                "section" to origin,
                "section_name" to "Berita",
            )
        }

        override val eventName: String
            get() = "click_article"

        companion object
    }

    companion object

}
