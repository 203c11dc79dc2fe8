package media.idn.data.repository.home

import media.idn.data.base.source.home.IHomeDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.home.Highlight
import media.idn.domain.model.home.HomeHeadline
import media.idn.domain.repository.home.IHomeRepository

/**
 * The news home, always read from the remote sources; isLegacy picks the legacy endpoints for an
 * article list.
 */
class HomeRepository(
    private val remoteDataSource: IHomeDataSource.Remote,
    private val remoteLegacyDataSource: IHomeDataSource.RemoteLegacy,
) : IHomeRepository {

    override suspend fun headlines(): Result<List<HomeHeadline>> = remoteDataSource.headlines()

    override suspend fun headlinesLegacy(): Result<List<HomeHeadline>> = remoteLegacyDataSource.headlinesLegacy()

    override suspend fun highlight(): Result<List<Highlight>> = remoteLegacyDataSource.highlight()

    override suspend fun articles(area: String, page: Int, type: String?, value: String?, isLegacy: Boolean): Result<List<Article>> =
        if (isLegacy) {
            remoteLegacyDataSource.articlesLegacy(page, area, type, value)
        } else {
            remoteDataSource.articles(page, area, type, value)
        }
}
