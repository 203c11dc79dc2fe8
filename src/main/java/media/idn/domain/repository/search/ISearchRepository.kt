/*
 * Search contract in which the remote queries suspend and return one Result. The keyword history
 * uses plain synchronous calls, except clearKeywords, which suspends and reports a Result.
 */
package media.idn.domain.repository.search

import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.model.search.SearchContent
import media.idn.domain.model.user.User

/**
 * Search: results, recommendations and the user's recent keywords (kept on the device).
 */
interface ISearchRepository {

    /**
     * Keyword, type and page may all be null here, while searchStreamers requires a page.
     */
    suspend fun search(keyword: String?, type: String?, page: Int?): Result<SearchContent>

    suspend fun searchStreamers(type: String?, keyword: String?, page: Int): Result<List<User>>

    suspend fun getRecommendations(type: String?): Result<List<User>>

    suspend fun getRecommendationArticle(): Result<List<Article>>

    suspend fun getRecommendationQuiz(): Result<List<Quiz>>

    /**
     * Recent keywords, latest first.
     */
    fun getKeywords(): List<String>

    /**
     * Synchronous and returns nothing, so a failed save is not reported to the caller.
     */
    fun saveKeyword(keyword: String)

    fun removeKeyword(keyword: String)

    suspend fun clearKeywords(): Result<Unit>
}
