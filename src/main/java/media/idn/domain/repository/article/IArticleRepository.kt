/*
 * Contract for reading articles and keeping per-session article data. Preview, navigation and
 * related lookups are exposed as Flows of Result, while single-article fetches and view counting
 * are suspend calls that return one Result. The cache methods are all keyed by a session id.
 * Identifiers and article JSON are stored with cacheIdentifiers and cacheArticle, read back with
 * the getCached methods, and dropped with clearCache.
 */
package media.idn.domain.repository.article

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article

interface IArticleRepository {

    fun getPreviewArticleByKey(
        key: String,
        publisher: String,
        locale: String?,
        currentPage: Int?
    ): Flow<Result<List<Article>>>

    fun getPreviewArticleByUuid(
        uuid: String,
        locale: String?,
        currentPage: Int?
    ): Flow<Result<List<Article>>>

    fun getPreviewArticle(
        slug: String,
        publisherDomain: String,
        locale: String?,
        currentPage: Int?
    ): Flow<Result<List<Article>>>

    /**
     * Slug, locale, zone and page may all be null, and the call suspends to yield a single Result
     * rather than a stream.
     */
    suspend fun getArticle(
        slug: String?,
        locale: String?,
        zone: String?,
        currentPage: Int?
    ): Result<Article>

    suspend fun getArticleFromPublisher(
        slug: String?,
        source: String?,
        locale: String?,
        currentPage: Int?
    ): Result<Article>

    fun getNavigationArticle(
        uuid: String,
        locale: String?,
        zone: String?,
        currentPage: Int?
    ): Flow<Result<Article>>

    fun getNavigationArticleLegacy(
        slug: String,
        zone: String?,
        locale: String?,
        currentPage: Int?
    ): Flow<Result<Article>>

    fun getRelatedArticle(
        uuid: String,
        locale: String?
    ): Flow<Result<List<Article>>>

    /**
     * Takes a LinkedHashSet so the identifiers arrive in insertion order, but getCachedIdentifiers
     * hands them back typed only as a Set.
     */
    fun cacheIdentifiers(sessionId: String, identifiers: LinkedHashSet<String>)

    /**
     * Typed as Result.Success, so callers have no error branch to handle for this read, and
     * neither for getCachedArticle.
     */
    fun getCachedIdentifiers(sessionId: String): Result.Success<Set<String>>

    fun cacheArticle(sessionId: String, articleJson: String)

    fun getCachedArticle(sessionId: String): Result.Success<String>

    fun clearCache(sessionId: String)

    /**
     * Counts one view of the article at [url] (an article read on the publisher's site).
     */
    suspend fun incrementView(url: String): Result<Unit>
}
