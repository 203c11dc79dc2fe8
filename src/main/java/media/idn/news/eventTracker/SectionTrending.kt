/*
 * Builds the analytics payloads for the Trending section on the news home latest tab: opening a
 * trending article and tapping its more link. ClickArticle maps a NewsHomeDataView and its list
 * index into editorial content keys. ClickMore is a single stateless object whose payload points
 * to the trending tab.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.home.view.NewsHomeDataView

sealed class SectionTrending : NewsHomeTracker() {

    data class ClickArticle(
        val dataView: NewsHomeDataView,
        val position: Int,
    ) : SectionTrending() {

        val screenName = "idn_app-home_berita-tab_terbaru--terbaru"
        val origin = "idn_app-home_berita-tab_terbaru--terbaru"
        val section = "idn_app-home_berita-tab_terbaru--terbaru"

        override val eventName: String get() = "click_article"

        /**
         * author, tagsName and updatedDate may be null, and the matching keys then hold null
         * values in the Bundle; category and publisher are read directly.
         */
        override fun toBundle(): Bundle {
            val author = dataView.author
            val categoryData = dataView.category
            val uuid = dataView.uuid

            // Tags are joined with commas and no spaces, so tags a and b become "a,b". The
            // destination is keyed by category name and uuid. position is sent one-based, so index
            // 2 becomes "3".
            return bundleOf(
                "content_category" to categoryData.name,
                "content_creator_fullname" to author?.name,
                "content_creator_id" to author?.uuid,
                "content_creator_role" to "author",
                "content_creator_username" to "",
                "content_id" to uuid,
                "content_published_date" to dataView.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss"),
                "content_publisher" to ITrackerEvent.publisherName(dataView.publisher.slug),
                "content_slug" to dataView.slug,
                "content_subcategory" to "",
                "content_tag" to dataView.tagsName?.joinToString(",") { it.toString() },
                "content_title" to dataView.title,
                "content_type" to "editorial",
                "content_updated_date" to dataView.updatedDate?.formatDate("yyyy-MM-dd HH:mm:ss"),
                "destination" to "idn_app-berita-detail-${categoryData.name}-${uuid}",
                "origin" to origin,
                "page_type" to "news-index",
                "position" to (position + 1).toString(),
                "screen_name" to screenName,
                "section" to section,
                "section_name" to "Trending",
            )
        }
    }

    /**
     * As an object, it reports the same payload on every tap, with empty position and item_name.
     */
    object ClickMore : SectionTrending() {

        override val eventName: String get() = "click_more"

        override fun toBundle(): Bundle {

            return bundleOf(
                "destination" to "idn_app-home_berita-tab_trending--trending",
                "item_name" to "",
                "origin" to "idn_app-home_berita-tab_terbaru--terbaru",
                "page_type" to "news-index",
                "page_type_var" to "",
                "position" to "",
                "screen_name" to "idn_app-home_berita-tab_terbaru--terbaru",
                "section" to "idn_app-home_berita-tab_terbaru--terbaru",
                "section_name" to "Trending",
            )
        }
    }

    companion object

}
