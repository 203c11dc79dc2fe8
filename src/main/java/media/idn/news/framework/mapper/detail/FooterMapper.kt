package media.idn.news.framework.mapper.detail

import media.idn.domain.model.article.Article
import media.idn.news.framework.mapper.EditorialMapper
import media.idn.news.presentation.detail.view.footer.FooterSectionDataView

/**
 * Maps an article to its footer: tags, view count, original link and editorial team.
 */
object FooterMapper {

    fun toFooterSectionDataView(article: Article): FooterSectionDataView = FooterSectionDataView(
        tags = article.tags.orEmpty().map { FooterSectionDataView.TagDataView(name = it.name, slug = it.slug) },
        viewCount = article.viewCount,
        url = article.url.orEmpty(),
        editorials = EditorialMapper().invoke(article.editorial),
    )
}
