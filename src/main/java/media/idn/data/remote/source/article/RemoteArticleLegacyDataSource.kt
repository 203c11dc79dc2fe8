/*
 * Turns the legacy article endpoints' answers into domain results. Each method builds the service
 * through the factory, converts the network answer with toResult, and on success hands the body to
 * the injected mapper; an error result goes back as it came. No state is kept between calls, so
 * the methods can be called in any order.
 */
package media.idn.data.remote.source.article

import media.idn.data.base.source.article.IArticleDataSource
import media.idn.data.remote.model.article.nonCrawled.ArticleNonCrawledResponse
import media.idn.data.remote.service.article.ArticleApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article

/**
 * Articles as their publishers' sites have them, mapped by [articleMapper]; errors are returned
 * unchanged.
 */
class RemoteArticleLegacyDataSource(
    private val apiServiceFactory: ApiServiceFactory,
    private val articleMapper: (ArticleNonCrawledResponse) -> Article,
) : IArticleDataSource.RemoteLegacy {

    /**
     * A getter rather than a stored field, so createService runs on every access and each method
     * call gets its service from the factory at that moment.
     */
    private val articleApiService: ArticleApiService
        get() = apiServiceFactory.createService(ArticleApiService::class.java)

    /**
     * The service takes slug, source, locale and then id, an order unlike this method's. A 2xx
     * answer without a body becomes an EMPTY error in toResult, so the mapper only ever sees a
     * body.
     */
    override suspend fun getArticle(id: Int?, slug: String?, source: String?, locale: String?): Result<Article> =
        when (val result = articleApiService.getArticleNonCrawled(slug, source, locale, id).toResult()) {
            is Result.Success -> Result.Success(articleMapper(result.data))
            is Result.Error -> result
        }

    /**
     * Same steps as getArticle; here the slug cannot be null and a zone replaces the source.
     */
    override suspend fun getNavigationArticle(id: Int?, slug: String, zone: String?, locale: String?): Result<Article> =
        when (val result = articleApiService.getNavigationArticleNonCrawled(slug, zone, locale, id).toResult()) {
            is Result.Success -> Result.Success(articleMapper(result.data))
            is Result.Error -> result
        }

    /**
     * The URL is sent as a one-entry map under "url", and the converted result is returned without
     * mapping.
     */
    override suspend fun incrementView(url: String): Result<Unit> =
        articleApiService.incrementView(mapOf("url" to url)).toResult()
}
