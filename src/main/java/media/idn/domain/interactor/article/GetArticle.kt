package media.idn.domain.interactor.article

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.article.IArticleRepository

/**
 * An article's detail by slug; an article from a publisher's own site is read from there.
 */
class GetArticle(
    private val repository: IArticleRepository,
) {
    suspend operator fun invoke(
        slug: String?,
        source: String?,
        locale: String?,
        zone: String?,
        currentPage: Int?,
    ): Result<Article> = if (source != null) {
        repository.getArticleFromPublisher(slug, source, locale, currentPage)
    } else {
        repository.getArticle(slug, locale, zone, currentPage)
    }
}
