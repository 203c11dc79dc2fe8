package media.idn.news.framework.mapper.detail

import media.idn.core.base.IDataView
import media.idn.domain.model.article.Article
import media.idn.news.framework.util.ContentProcessor
import media.idn.news.presentation.detail.view.content.ContentSectionDataView
import media.idn.news.presentation.detail.view.content.DetailSummaryDataView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Maps an article to its body rows: the summary box first when the article has one, then the
 * rows of its HTML content.
 */
object ContentMapper : KoinComponent {

    @JvmField
    val lazyContentProcessor: Lazy<ContentProcessor> = inject()

    fun toContentSectionDataView(article: Article): ContentSectionDataView {
        val contents = mutableListOf<IDataView>()
        article.summary?.takeIf { it.isNotBlank() }?.let { contents.add(DetailSummaryDataView(it)) }
        article.content?.let { contents.addAll(lazyContentProcessor.value.parseContent(it)) }
        return ContentSectionDataView(contents)
    }
}
