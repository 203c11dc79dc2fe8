package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

/**
 * Events of the next-article bar of an article page.
 */
sealed class NavigationArticle : ITrackerEvent {

    /**
     * The next article is opened from the bar; creator and categoryId describe the article being
     * left, articleSlug the one opened.
     */
    data class ClickArticle(
        val creator: String,
        val categoryId: String,
        val articleSlug: String,
    ) : NavigationArticle() {

        override val eventName: String
            get() = "click_article"

        override fun toBundle(): Bundle =
            bundleOf(
                "content_category" to categoryId,
                "content_creator_fullname" to creator,
                "content_slug" to articleSlug,
                "page_type" to "detail-article",
                "section_name" to "Artikel Selanjutnya",
            )
    }
}
