package media.idn.data.remote.source.article

import media.idn.data.base.source.article.IArticleDataSource
import media.idn.data.remote.mapper.article.ArticleMapper
import media.idn.data.remote.service.article.ArticleApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article

/**
 * The article endpoints for articles read on their publisher's site: the article by slug and
 * source, the one after it, and their view count.
 */
class RemoteArticleLegacyDataSource(private val apiServiceFactory: ApiServiceFactory) : IArticleDataSource.RemoteLegacy {

    private val service: ArticleApiService
        get() = apiServiceFactory.createService(ArticleApiService::class.java)

    override suspend fun getArticle(currentPage: Int?, slug: String?, source: String?, locale: String?): Result<Article> =
        when (val result = service.getArticleFromPublisher(slug, source).toResult()) {
            is Result.Success -> Result.Success(ArticleMapper.toDomain(result.data))
            is Result.Error -> result
        }

    override suspend fun getNavigationArticle(currentPage: Int?, slug: String, zone: String?, locale: String?): Result<Article> =
        when (val result = service.getNavigationArticle(slug, zone, locale, currentPage).toResult()) {
            is Result.Success -> Result.Success(ArticleMapper.toDomain(result.data))
            is Result.Error -> result
        }

    override suspend fun incrementView(url: String): Result<Unit> =
        when (val result = service.incrementView(url).toResult()) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
}
