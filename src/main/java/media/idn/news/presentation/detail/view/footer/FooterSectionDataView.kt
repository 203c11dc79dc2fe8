package media.idn.news.presentation.detail.view.footer

import media.idn.core.base.IDataView
import media.idn.news.presentation.widget.bottomsheet.EditorialContentDataView

/**
 * The end of an article: its tags, view count, the link to the original page and the editorial
 * team.
 */
data class FooterSectionDataView(
    val tags: List<TagDataView>,
    val viewCount: Int,
    val url: String,
    val editorials: List<EditorialContentDataView>,
) : IDataView {

    data class TagDataView(
        val name: String,
        val slug: String,
    ) : IDataView
}
