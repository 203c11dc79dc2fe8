/*
 * Sends searches and recommendations to the current or legacy remote sources. It keeps the recent
 * keyword list as JSON text in the device cache. The keyword methods read the whole stored list
 * through getKeywords, change it in memory and write it back whole.
 */
package media.idn.data.repository.search

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import media.idn.data.base.source.search.ISearchDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.model.search.SearchContent
import media.idn.domain.model.user.User
import media.idn.domain.repository.search.ISearchRepository

/**
 * Search results come from the API; the recent keywords are kept on the device, latest first, at
 * most [MAX_KEYWORDS], each once.
 */
class SearchRepository(
    private val remote: ISearchDataSource.Remote,
    private val remoteLegacy: ISearchDataSource.RemoteLegacy,
    private val cache: ISearchDataSource.Cache
) : ISearchRepository {

    override suspend fun search(keyword: String?, type: String?, page: Int?): Result<SearchContent> =
        remote.search(keyword, type, page)

    /**
     * Only the users of the legacy search result are kept; an error passes through unchanged.
     */
    override suspend fun searchStreamers(type: String?, keyword: String?, page: Int): Result<List<User>> =
        when (val result = remoteLegacy.searchLegacy(keyword, type, page)) {
            is Result.Success -> Result.Success(result.data.users)
            is Result.Error -> result
        }

    override suspend fun getRecommendations(type: String?): Result<List<User>> =
        remoteLegacy.recommendationMember(null)

    override suspend fun getRecommendationArticle(): Result<List<Article>> = remoteLegacy.recommendationArticle()

    override suspend fun getRecommendationQuiz(): Result<List<Quiz>> = remoteLegacy.recommendationQuiz()

    override fun getKeywords(): List<String> =
        Gson().fromJson(cache.getSearchKeyword(), object : TypeToken<List<String>>() {}.type)

    override fun saveKeyword(keyword: String) {
        // Example with ten stored keywords a to j and "e" saved again: e moves to the front, the
        // others keep their order, and take keeps all ten. A new keyword k instead gives eleven,
        // and take drops j.
        val keywords = listOf(keyword) + getKeywords().filterNot { it == keyword }
        cache.saveSearchKeyword(keywords.take(MAX_KEYWORDS))
    }

    override fun removeKeyword(keyword: String) {
        // Matching is exact and case-sensitive, so removing "News" leaves "news" in place.
        cache.saveSearchKeyword(getKeywords().filterNot { it == keyword })
    }

    override suspend fun clearKeywords(): Result<Unit> {
        cache.clearSearchKeyword()
        return Result.Success(Unit)
    }

    private companion object {
        const val MAX_KEYWORDS = 10
    }
}
