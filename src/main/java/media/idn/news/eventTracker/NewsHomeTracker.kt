/*
 * Defines analytics events for the news home screen: a list-view event keyed by the visible tab,
 * and a share event for one article. Each event turns its constructor data into a Bundle through
 * toBundle, under the name given by eventName.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.home.view.NewsHomeDataView

sealed class NewsHomeTracker : ITrackerEvent {
    data class ViewListArticle(
        val currentTab: TabHighlight,
        val titleTab: String,
    ) : NewsHomeTracker() {

        private val pageType: String

        /**
         * Copied from the tab once, so page_type stays fixed for the life of the event.
         */
        init {
            pageType = currentTab.pageType
        }

        /**
         * LATEST and TRENDING map to fixed strings, while OTHER appends titleTab. For example,
         * OTHER with titleTab "Sport" gives "idn_app-home_berita-tab_highlight_homepage--Sport".
         * The when is exhaustive over TabHighlight, so a new constant needs a branch here.
         */
        private fun buildOriginName() = when (currentTab) {
            TabHighlight.LATEST -> {
                "idn_app-home_berita-tab_terbaru--terbaru"
            }
            TabHighlight.TRENDING -> {
                "idn_app-home_berita-tab_trending--trending"
            }
            TabHighlight.OTHER -> {
                "idn_app-home_berita-tab_highlight_homepage--$titleTab"
            }
        }

        override val eventName: String get() = "view_list_article"

        override fun toBundle(): Bundle {
            return bundleOf(
                "destination" to "",
                "item_name" to "",
                "origin" to buildOriginName(),
                "page_type" to pageType,
                "page_type_var" to "",
                "screen_name" to buildOriginName(),
                "section" to buildOriginName(),
                "section_name" to "",
            )
        }

        /**
         * pageType is sent as page_type; for example, TRENDING sends "trending_news_index".
         */
        enum class TabHighlight(val pageType: String) {
            LATEST("news_index"),
            TRENDING("trending_news_index"),
            OTHER("highlight_news_index"),
        }
    }

    class ShareContent(
        val dataView: NewsHomeDataView,
        val medium: String,
    ) : NewsHomeTracker() {
        override val eventName: String get() = "share_content"

        /**
         * Uses the same detail-screen prefix, category name and uuid format as
         * NewsDetailTracker.ShareContent, while page_type below is "home".
         */
        private val originName = "idn_app-berita-detail-${dataView.category.name}-${dataView.uuid}"

        /**
         * author, tagsName and updatedDate are nullable here, so their keys may hold null.
         * tagsName is joined with commas as given, so ["a", "b"] becomes "a,b".
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to dataView.category.name,
                "content_creator_fullname" to dataView.author?.name,
                "content_creator_id" to dataView.author?.uuid,
                "content_creator_role" to "author",
                "content_creator_username" to "",
                "content_id" to dataView.uuid,
                "content_published_date" to dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(dataView.publisher.slug),
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_tag" to dataView.tagsName?.joinToString(",") { it },
                "content_title" to dataView.title, // title
                "content_type" to "editorial",
                "content_updated_date" to dataView.updatedDate?.let { it.formatDate("yyyy-MM-dd HH:mm:ss") },
                "destination" to "",
                "item_name" to medium,
                "origin" to originName,
                "page_type" to "home",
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
}
