package media.idn.news.presentation.detail.view.content

import media.idn.core.base.IDataView

/**
 * The body of an article: its paragraphs, headings, images, quotes and embeds in page order.
 */
data class ContentSectionDataView(
    val contents: List<IDataView>,
) : IDataView
