package media.idn.data.repository.search

import media.idn.data.cache.source.search.CacheSearchDataSource
import media.idn.data.remote.source.search.RemoteSearchDataSource
import media.idn.data.remote.source.search.RemoteSearchLegacyDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.model.search.SearchContent
import media.idn.domain.model.user.User
import media.idn.domain.repository.search.ISearchRepository

/**
 * Search results from the current endpoint, members and recommendations from the legacy one, and
 * the recent keywords kept on the device as a JSON list, latest first.
 */
class SearchRepository(
    private val remoteLegacyDataSource: RemoteSearchLegacyDataSource,
    private val remoteDataSource: RemoteSearchDataSource,
    private val cacheDataSource: CacheSearchDataSource,
) : ISearchRepository {

    override suspend fun search(keyword: String?, type: String?, page: Int?): Result<SearchContent> =
        remoteDataSource.search(keyword, type, page)

    override suspend fun searchStreamers(type: String?, keyword: String?, page: Int): Result<List<User>> =
        when (val result = remoteLegacyDataSource.searchLegacy(keyword, type, page)) {
            is Result.Success -> Result.Success(result.data.users)
            is Result.Error -> result
        }

    override suspend fun getRecommendations(type: String?): Result<List<User>> =
        remoteLegacyDataSource.recommendationMember(type)

    override suspend fun getRecommendationArticle(): Result<List<Article>> =
        remoteLegacyDataSource.recommendationArticle()

    override suspend fun getRecommendationQuiz(): Result<List<Quiz>> =
        remoteLegacyDataSource.recommendationQuiz()

    override fun getKeywords(): List<String> =
        cacheDataSource.keywordAdapter.fromJson(cacheDataSource.getSearchKeyword()).orEmpty()

    override fun saveKeyword(keyword: String) {
        saveKeywords(listOf(keyword) + getKeywords().filter { it != keyword })
    }

    override fun removeKeyword(keyword: String) {
        saveKeywords(getKeywords().filter { it != keyword })
    }

    override suspend fun clearKeywords(): Result<Unit> {
        saveKeywords(emptyList())
        return Result.Success(Unit)
    }

    private fun saveKeywords(keywords: List<String>) {
        cacheDataSource.preferenceHelper.putString(
            CacheSearchDataSource.SEARCH_CACHE_KEY,
            cacheDataSource.keywordAdapter.toJson(keywords)
        )
    }
}
