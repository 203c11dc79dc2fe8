/*
 * Defines the explore detail screen's tracker events for viewing the article list, tapping an
 * article and sharing one. Each subclass keeps the screen type and data it is given and builds its
 * Bundle only when toBundle is called. It turns the ExploreDetailScreen value into origin and page
 * type strings through when blocks that have no else branch, so a new screen value needs a branch
 * in each of them. Keys with no data are sent as empty strings.
 */
package media.idn.explore.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.explore.presentation.exploredetail.ExploreDetailScreen
import media.idn.explore.presentation.exploredetail.view.ArticleItemDataView

sealed class ExploreDetailTracker : ITrackerEvent {

    /**
     * Sent when an article list is shown; only origin, screen name, section and page type carry
     * values, and the other keys are empty.
     */
    data class ViewListArticle(
        private val screenType: ExploreDetailScreen,
        private val title: String,
    ) : ExploreDetailTracker() {
        override val eventName: String get() = "view_list_article"

        override fun toBundle(): Bundle = bundleOf(
            "destination" to "",
            "item_name" to "",
            "origin" to buildOrigin(),
            "page_type" to getPageType(),
            "page_type_var" to "",
            "screen_name" to buildOrigin(),
            "section" to buildOrigin(),
            "section_name" to ""
        )

        /**
         * Prefixes the title with a path for each screen type, e.g. CATEGORY with title "Sport"
         * gives "idn_app-explore-topik--Sport"; the same string fills origin, screen_name and
         * section.
         */
        private fun buildOrigin(): String {
            return when (screenType) {
                ExploreDetailScreen.CATEGORY -> "idn_app-explore-topik--${title}"
                ExploreDetailScreen.MOMENT -> "idn_app-explore-tag--${title}"
                ExploreDetailScreen.PUBLISHER -> "idn_app-explore-publisher--${title}"
            }
        }

        /**
         * Page types here use underscores, e.g. MOMENT gives "tag_index", while ClickArticle sends
         * hyphenated values for the same screens.
         */
        private fun getPageType(): String {
            return when (screenType) {
                ExploreDetailScreen.CATEGORY -> "category_index"
                ExploreDetailScreen.MOMENT -> "tag_index"
                ExploreDetailScreen.PUBLISHER -> "publisher_index"
            }
        }
    }

    /**
     * Sent when an article in the list is tapped; the creator fields are left empty, while
     * ShareContent fills them from the article's creator.
     */
    class ClickArticle(
        private val screenType: ExploreDetailScreen,
        private val title: String,
        private val dataView: ArticleItemDataView,
    ) : ExploreDetailTracker() {

        /**
         * Built once at construction, e.g. category name "Sport" and id 42 give
         * "idn_app-berita-detail-Sport-42".
         */
        private val destination = buildString {
            append("idn_app-berita-detail")
            append("-${dataView.categoryView.name}")
            append("-${dataView.id}")
        }

        override val eventName: String get() = "click_article"

        override fun toBundle(): Bundle = bundleOf(
            "content_category" to dataView.categoryView.name,
            "content_creator_fullname" to "",
            "content_creator_id" to "",
            "content_creator_role" to "author",
            "content_creator_username" to "",
            "content_id" to dataView.id,
            "content_published_date" to dataView.datePublished.formatDate("yyyy-MM-dd HH:mm:ss"),
            "content_publisher" to ITrackerEvent.publisherName(dataView.publisherView.slug),
            "content_slug" to dataView.slug,
            "content_subcategory" to "",
            "content_tag" to "",
            "content_title" to dataView.title,
            "content_type" to "editorial",
            "content_updated_date" to "",
            "destination" to destination,
            "origin" to buildOrigin(),
            "page_type" to getPageType(),
            "screen_name" to buildOrigin(),
            "section" to buildOrigin(),
            "section_name" to "Berita"
        )

        /**
         * Hyphenated counterpart of ViewListArticle's page types, except PUBLISHER, which reports
         * "article-index".
         */
        private fun getPageType(): String {
            return when (screenType) {
                ExploreDetailScreen.CATEGORY -> "category-index"
                ExploreDetailScreen.MOMENT -> "tag-index"
                ExploreDetailScreen.PUBLISHER -> "article-index"
            }
        }

        /**
         * Same origin format as ViewListArticle.buildOrigin; changing only one of them splits list
         * views and clicks under different origins.
         */
        private fun buildOrigin(): String {
            return when (screenType) {
                ExploreDetailScreen.CATEGORY -> "idn_app-explore-topik--${title}"
                ExploreDetailScreen.MOMENT -> "idn_app-explore-tag--${title}"
                ExploreDetailScreen.PUBLISHER -> "idn_app-explore-publisher--${title}"
            }
        }

        companion object
    }

    /**
     * Sent when an article is shared from the explore detail screen; medium goes out as item_name
     * and the page type comes from the PageType enum.
     */
    class ShareContent(
        private val screenType: ExploreDetailScreen,
        private val dataView: ArticleItemDataView,
        private val medium: String,
    ) : ExploreDetailTracker() {

        /**
         * Built once from the article's category name and id, so origin, screen_name and section
         * all carry the article's detail path.
         */
        private val origin = buildString {
            append("idn_app-berita-detail")
            append("-${dataView.categoryView.name}")
            append("-${dataView.id}")
        }

        override val eventName: String get() = "share_content"

        /**
         * Optional article data (creator, tags, updated date) goes in as null when absent, so
         * those keys stay in the bundle with null values.
         */
        override fun toBundle(): Bundle = bundleOf(
            "content_category" to dataView.categoryView.name,
            "content_creator_fullname" to dataView.contentCreator?.name,
            "content_creator_id" to dataView.contentCreator?.id,
            "content_creator_role" to "author",
            "content_creator_username" to "",
            "content_id" to dataView.id,
            "content_published_date" to dataView.datePublished.formatDate("yyyy-MM-dd HH:mm:ss"),
            "content_publisher" to ITrackerEvent.publisherName(dataView.publisherView.slug),
            "content_slug" to dataView.slug,
            "content_subcategory" to "",
            "content_tag" to dataView.tags?.joinToString(",") {
                // Each tag slug has its backslashes turned into forward slashes and is then
                // trimmed, e.g. tags " a\b " and "c" join to "a/b,c".
                it.slug.replace("\\", DEFAULT_BACKSLASH)
                    .replace("/", DEFAULT_BACKSLASH)
                    .trim()
            },
            "content_title" to dataView.title,
            "content_type" to "editorial",
            "content_updated_date" to dataView.dateUpdated?.formatDate("yyyy-MM-dd HH:mm:ss"),
            "destination" to DEFAULT_DISTINATION,
            "item_name" to medium,
            "origin" to origin,
            "page_type" to screenType.pageType,
            "position" to DEFAULT_POSITION,
            "screen_name" to origin,
            "section" to origin,
            "section_name" to DEFAULT_SECTION_NAME
        )

        enum class PageType(val value: String) {
            TOPIC(value = "detail-topic"),
            TAG(value = "detail-tag"),
            PUBLISHER(value = "detail-publisher")
        }

        private val ExploreDetailScreen.pageType: String
            get() = when (this) {
                ExploreDetailScreen.CATEGORY -> PageType.TOPIC.value
                ExploreDetailScreen.MOMENT -> PageType.TAG.value
                ExploreDetailScreen.PUBLISHER -> PageType.PUBLISHER.value
            }

        /**
         * Empty defaults for the keys this event does not fill; DEFAULT_BACKSLASH is the
         * replacement used when cleaning tag slugs.
         */
        companion object {
            private const val DEFAULT_POSITION = ""
            private const val DEFAULT_DISTINATION = ""
            private const val DEFAULT_SECTION_NAME = ""
            private const val DEFAULT_BACKSLASH = "/"
            const val DEFAULT_FLAG = 0
        }
    }
}
