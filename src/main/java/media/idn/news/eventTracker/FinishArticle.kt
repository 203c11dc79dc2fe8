/*
 * Reports that an article was read to the end as a finish_article event, reading its fields
 * through the nullable general and footer sections of the whole detail view.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent
import media.idn.core.extension.formatDate
import media.idn.news.presentation.detail.view.NewsDetailDataView

class FinishArticle(val dataView: NewsDetailDataView) : ITrackerEvent {
    override val eventName: String
        get() = "finish_article"

    /**
     * Missing sections yield null entries. Tags join with a comma and a space, so tags A and B
     * give A, B.
     */
    override fun toBundle(): Bundle =
        bundleOf(
            "content_id" to dataView.generalSection?.articleSlug,
            "content_title" to title,
            "content_publisher" to dataView.generalSection?.publisher?.slug,
            "content_category" to category,
            "content_tag" to dataView.footerSection?.tags?.joinToString(", ") { it.name },
            "content_creator_id" to dataView.generalSection?.author?.uuid,
            "content_creator_fullname" to dataView.generalSection?.author?.name,
            "content_published_date" to dataView.generalSection?.releaseDate?.formatDate("yyyy-MM-dd HH:mm:ss"),
            "page_type" to "article_detail",
            "screen_name" to screenName,
        )

    private val title: String? = dataView.generalSection?.title
    private val category: String? = dataView.generalSection?.category?.name
    /**
     * Relies on title and category being initialized above it, since initializers run in
     * declaration order. With no general section, the string template prints null for each part,
     * giving IDN App_Berita_Detail Article_null_null_null.
     */
    private val screenName: String =
        "IDN App_Berita_Detail Article_${dataView.generalSection?.publisher?.name}_${category}_${title}"
    companion object

}
