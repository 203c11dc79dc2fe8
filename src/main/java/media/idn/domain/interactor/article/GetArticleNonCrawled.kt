package media.idn.domain.interactor.article

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.article.IArticleRepository

/**
 * A publisher article that is not crawled into the app: read from the publisher.
 */
class GetArticleNonCrawled(
    private val repository: IArticleRepository,
) {
    suspend operator fun invoke(slug: String?, source: String?, locale: String?): Result<Article> =
        repository.getArticleFromPublisher(slug, source, locale, null)
}
