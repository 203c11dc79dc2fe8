/*
 * Holds a second sealed set of detail-screen events, here only ClickWidget. All of its inputs are
 * nullable, so the Bundle is built with safe calls, and absent data becomes null values.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.GeneralSectionDataView
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

sealed class NewsDetailTracker2 : ITrackerEvent {
    data class ClickWidget(
        val general: GeneralSectionDataView?,
        val footer: FooterSectionDataView?,
        val url: String?,
    ) : NewsDetailTracker2() {
        /**
         * Stored once, unlike the getter used by the NewsDetailTracker events.
         */
        override val eventName: String = "click_widget"

        /**
         * Built once at construction. With a null general, both strings become
         * "idn_app-berita-detail--null-null".
         */
        private val screenName: String =
            "idn_app-berita-detail--${general?.category?.name}-${general?.uuid}"

        private val originName: String =
            "idn_app-berita-detail--${general?.category?.name}-${general?.uuid}"


        /**
         * Each content key falls back to null when general or footer is null. Dates are formatted
         * only when general is present. destination passes the given url through unchanged.
         */
        override fun toBundle(): Bundle {
            return bundleOf(
                "content_category" to general?.category?.name,
                "content_creator_id" to "",
                "content_creator_username" to "",
                "content_id" to general?.uuid,
                "content_publisher" to ITrackerEvent.publisherName(general?.publisher?.slug),
                "content_published_date" to general?.let { it.releaseDate.formatDate("yyyy-MM-dd HH:mm:ss") },
                "content_slug" to general?.articleSlug,
                "content_subcategory" to "",
                "content_tag" to footer?.tags?.joinToString(",") { it.slug },
                "content_title" to general?.title,
                "content_type" to "editorial",
                "content_updated_date" to general?.let { it.updatedDate.formatDate("yyyy-MM-dd HH:mm:ss") },
                "destination" to url,
                "item_name" to "quest_widget",
                "origin" to originName,
                "page_type" to "detail_article",
                "page_type_var" to "",
                "screen_name" to screenName,
            )
        }

        companion object {
            private const val DEFAULT_INDEX = 0
        }
    }
}
