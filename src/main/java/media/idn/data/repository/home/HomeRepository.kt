/*
 * Chooses per call between the current and the legacy remote home sources. Headlines exist on both
 * sources, the highlight comes only from the legacy one, and articles pick a source by flag.
 */
package media.idn.data.repository.home

import media.idn.data.remote.source.home.RemoteHomeDataSource
import media.idn.data.remote.source.home.RemoteHomeLegacyDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.home.Highlight
import media.idn.domain.model.home.HomeHeadline
import media.idn.domain.repository.home.IHomeRepository

/**
 * The news home from the current endpoints, or the legacy ones where asked.
 */
class HomeRepository(
    private val remoteDataSource: RemoteHomeDataSource,
    private val remoteLegacyDataSource: RemoteHomeLegacyDataSource,
) : IHomeRepository {

    override suspend fun headlines(): Result<List<HomeHeadline>> = remoteDataSource.headlines()

    /**
     * Same result type as headlines, so callers can switch sources without mapping.
     */
    override suspend fun headlinesLegacy(): Result<List<HomeHeadline>> = remoteLegacyDataSource.headlinesLegacy()

    override suspend fun highlight(): Result<List<Highlight>> = remoteLegacyDataSource.highlight()

    /**
     * Both sources take the page first; area, type and value are forwarded unchanged, and a null
     * type or value stays null.
     */
    override suspend fun articles(area: String, page: Int, type: String?, value: String?, isLegacy: Boolean): Result<List<Article>> =
        if (isLegacy) {
            remoteLegacyDataSource.articlesLegacy(page, area, type, value)
        } else {
            remoteDataSource.articles(page, area, type, value)
        }
}
