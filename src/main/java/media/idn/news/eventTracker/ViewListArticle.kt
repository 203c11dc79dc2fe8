/*
 * Builds the view_list_article event for an article detail page, computing the page identifier
 * once from category and uuid and reusing it for origin, screen_name and section.
 */
package media.idn.news.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.news.presentation.detail.view.GeneralSectionDataView

class ViewListArticle(
    generalSection: GeneralSectionDataView
) : NewsDetailTracker() {
    /**
     * Computed once at construction, so the section object itself is not kept.
     */
    private val origin: String =
        "acme_app-berita-detail-${generalSection.category.name}-${generalSection.uuid}"

    override val eventName: String get() {
        return "view_list_article"
    }

    override fun toBundle(): Bundle {
        return bundleOf(
            "destination" to "",
            "item_name" to "",
            "origin" to origin,
            "page_type" to "article_detail",
            "page_type_var" to "",
            "screen_name" to origin,
            "section" to origin,
            "section_name" to "Section Berita Lainnya"
        )
    }
}
