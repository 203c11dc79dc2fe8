/*
 * Routes article requests to one of two remote sources and keeps per-session data in a cache data
 * source. Preview, navigation and related lookups wrap a single remote call in a cold flow, so the
 * call runs only when the flow is collected, and again on each collection. Detail lookups and view
 * counting are suspend calls that pass the source's Result straight through. The cache methods key
 * both identifier sets and article JSON by session id, and clearCache drops both for that session.
 */
package media.idn.data.repository.article

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import media.idn.data.cache.source.article.CacheArticleDataSource
import media.idn.data.remote.source.article.RemoteArticleDataSource
import media.idn.data.remote.source.article.RemoteArticleLegacyDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.article.IArticleRepository

class ArticleRepository(
    private val remoteLegacyDataSource: RemoteArticleLegacyDataSource,
    private val remoteDataSource: RemoteArticleDataSource,
    private val cacheDataSource: CacheArticleDataSource
) : IArticleRepository {
    override fun getPreviewArticleByKey(
        key: String,
        publisher: String,
        locale: String?,
        currentPage: Int?
    ) = flow {
        // The source takes the page first, so the argument order differs from this method's
        // parameters.
        emit(remoteDataSource.getPreviewArticleByKey(currentPage, key, publisher, locale))
    }

    override fun getPreviewArticleByUuid(
        uuid: String,
        locale: String?,
        currentPage: Int?
    ) = flow {
        emit(remoteDataSource.getPreviewArticleByUuid(uuid, locale, currentPage))
    }

    override fun getPreviewArticle(
        slug: String,
        publisherDomain: String,
        locale: String?,
        currentPage: Int?
    ) = flow {
        emit(remoteDataSource.getPreviewArticle(currentPage, slug, publisherDomain, locale))
    }

    override suspend fun getArticle(
        slug: String?,
        locale: String?,
        zone: String?,
        currentPage: Int?
    ): Result<Article> {
        return remoteDataSource.getArticleDetail(currentPage, slug, locale, zone)
    }

    override suspend fun getArticleFromPublisher(
        slug: String?,
        source: String?,
        locale: String?,
        currentPage: Int?
    ): Result<Article> {
        // Unlike getArticle, this goes to the legacy source and passes a publisher source instead
        // of a zone.
        return remoteLegacyDataSource.getArticle(currentPage, slug, source, locale)
    }

    override fun getNavigationArticle(
        uuid: String,
        locale: String?,
        zone: String?,
        currentPage: Int?
    ) = flow {
        emit(remoteDataSource.getNavigationArticle(currentPage, uuid, locale, zone))
    }

    override fun getNavigationArticleLegacy(
        slug: String,
        zone: String?,
        locale: String?,
        currentPage: Int?
    ) = flow {
        emit(remoteLegacyDataSource.getNavigationArticle(currentPage, slug, zone, locale))
    }

    override fun getRelatedArticle(
        uuid: String,
        locale: String?
    ) = flow {
        emit(remoteDataSource.getRelatedArticle(uuid, locale))
    }

    override fun cacheIdentifiers(sessionId: String, identifiers: LinkedHashSet<String>) {
        // Assigning replaces any set already stored for this session.
        cacheDataSource.articlesById[sessionId] = identifiers
    }

    override fun getCachedIdentifiers(sessionId: String): Result.Success<Set<String>> {
        // An unknown session gets an empty set wrapped in Success, never a failure.
        return Result.Success(
            cacheDataSource.articlesById[sessionId] ?: emptySet()
        )
    }

    override fun cacheArticle(sessionId: String, articleJson: String) {
        // Keyed by session id, so each session holds one article JSON string and a later call
        // overwrites it.
        cacheDataSource.articlesBySlug[sessionId] = articleJson
    }

    override fun getCachedArticle(sessionId: String): Result.Success<String> {
        // A session with nothing cached gets an empty string, still as Success.
        return Result.Success(cacheDataSource.articlesBySlug[sessionId] ?: "")
    }

    override suspend fun incrementView(url: String): Result<Unit> = remoteLegacyDataSource.incrementView(url)

    override fun clearCache(sessionId: String) {
        // Both maps are cleared together, so neither entry outlives the other for this session.
        cacheDataSource.articlesById.remove(sessionId)
        cacheDataSource.articlesBySlug.remove(sessionId)
    }
}
