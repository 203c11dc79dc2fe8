/*
 * Defines the analytics events sent from the news article detail screen. Each subclass supplies an
 * event name and turns its constructor data into a Bundle through toBundle, so callers only need
 * to construct an event before reading it. The origin, screen and section values follow one
 * pattern: a fixed prefix, then the category name, then the article uuid.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

/**
 * Sealed, so a when over this type can cover ClickArticle, ClickLogin and ShareContent without an
 * else branch.
 */
sealed class NewsDetailTracker : ITrackerEvent {
    data class ClickArticle(
        val slugOnUrl: String?,
        val dataView: GeneralSectionDataView,
        val typeSection: TypeSectionName? = null,
    ) : NewsDetailTracker() {
        override val eventName: String get() = "click_article"

        /**
         * Only the slug, origin, screen_name, section and section_name keys carry data.
         * section_name is null when no typeSection is given, and bundleOf then stores a null
         * String under that key.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to "",
                "content_creator_fullname" to "",
                "content_creator_id" to "",
                "content_creator_role" to "",
                "content_creator_username" to "",
                "content_id" to "",
                "content_published_date" to "",
                "content_publisher" to "",
                "content_slug" to slugOnUrl,
                "content_tag" to "",
                "content_title" to "",
                "content_type" to "editorial",
                "content_updated_date" to "",
                "destination" to "",
                "origin" to buildOriginName(),
                "page_type" to "article_detail",
                "position" to "",
                "screen_name" to buildOriginName(),
                "section" to buildOriginName(),
                "section_name" to typeSection?.value,
            )
        }

        /**
         * Recomputed on every call, so toBundle builds it three times. For example, category
         * "news" and uuid "abc" give "idn_app-berita-detail-news-abc".
         */
        private fun buildOriginName() =
            "idn_app-berita-detail-${dataView.category.name}-${dataView.uuid}"
    }

    class ClickLogin(
        uuid: String?,
        topic: String?,
    ) : NewsDetailTracker() {
        /**
         * All three strings are identical and built once. A null topic or uuid is interpolated as
         * the text "null", so a null topic with uuid "x" gives "idn_app-berita-detail-null-x".
         */
        private val origin: String = "idn_app-berita-detail-$topic-$uuid"

        private val screenName: String = "idn_app-berita-detail-$topic-$uuid"

        private val section: String = "idn_app-berita-detail-$topic-$uuid"

        override val eventName: String get() = "click_login"

        override fun toBundle(): Bundle = bundleOf(
            "destination" to "https://account.portal.example",
            "duration_since_content_start" to "",
            "duration_since_event_start" to "",
            "item_name" to "",
            "origin" to origin,
            "page_type" to "",
            "position" to "",
            "screen_name" to screenName,
            "section" to section,
        )
    }

    class ShareContent(
        val general: GeneralSectionDataView,
        val footer: FooterSectionDataView,
        val medium: String,
    ) : NewsDetailTracker() {
        private val originName = "idn_app-berita-detail-${general.category.name}-${general.uuid}"

        override val eventName: String get() = "share_content"

        /**
         * The publisher slug is mapped through ITrackerEvent.publisherName. content_tag joins tag
         * slugs with commas, so slugs "a" and "b" give "a,b", and an empty tag list gives "".
         */
        override fun toBundle(): Bundle {
            return bundleOf(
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
                "content_tag" to footer.tags.joinToString(",") { it.slug }, // tag slug
                "content_title" to general.title, // title
                "content_type" to "editorial",
                "content_updated_date" to general.updatedDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to "",
                "item_name" to medium,
                "origin" to originName,
                "page_type" to "detail-article",
                "position" to "",
                "screen_name" to originName,
                "section" to originName,
                "section_name" to "",
            )
        }

        companion object {
            private const val DEFAULT_INDEX = 0
        }
    }

    /**
     * The value is what ClickArticle sends as section_name.
     */
    enum class TypeSectionName(val value: String) {
        ORIGINAL_NEWS("Lihat Berita Asli"),
        READ_ALSO("Baca Juga"),
    }
}
