/*
 * Fetches recommended articles, members and quizzes, plus legacy search results, from the search
 * API service. Every method follows the same path: call the service, convert the response with
 * toResult, then map the success data with its mapper. Errors are returned unchanged. No state is
 * held between calls, since the service comes fresh from the factory on each access.
 */
package media.idn.data.remote.source.search

import media.idn.data.base.source.search.ISearchDataSource
import media.idn.data.remote.mapper.article.ArticleMapper
import media.idn.data.remote.mapper.quiz.QuizMapper
import media.idn.data.remote.mapper.search.SearchContentMapper
import media.idn.data.remote.mapper.user.UserMapper
import media.idn.data.remote.service.explore.SearchApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.model.search.SearchContent
import media.idn.domain.model.user.User

class RemoteSearchLegacyDataSource(
    private val apiServiceFactory: ApiServiceFactory
) : ISearchDataSource.RemoteLegacy {
    // A new service instance is created on every access
    private val searchApiService: SearchApiService
        get() = apiServiceFactory.createService(SearchApiService::class.java)

    override suspend fun recommendationArticle(): Result<List<Article>> {
        val response = searchApiService.recommendationArticle()
        // Each item of the success list is mapped one-to-one, so an empty list stays empty and
        // order is kept.
        return when (val r = response.toResult()) {
            is Result.Success -> Result.Success(r.data.map(ArticleMapper::toDomain))
            is Result.Error -> r
        }
    }

    override suspend fun recommendationMember(memberId: String?): Result<List<User>> {
        // memberId is nullable and is passed to the service unchanged.
        val response = searchApiService.recommendationMember(memberId)
        return when (val r = response.toResult()) {
            is Result.Success -> Result.Success(r.data.map(UserMapper::toDomain))
            is Result.Error -> r
        }
    }

    override suspend fun recommendationQuiz(): Result<List<Quiz>> {
        val response = searchApiService.recommendationQuiz()
        return when (val r = response.toResult()) {
            is Result.Success -> Result.Success(r.data.map(QuizMapper::toDomain))
            is Result.Error -> r
        }
    }

    override suspend fun searchLegacy(keyword: String?, type: String?, page: Int?): Result<SearchContent> {
        // This follows the same flow as search in RemoteSearchDataSource but calls the service's
        // searchLegacy endpoint.
        val response = searchApiService.searchLegacy(keyword, type, page)
        return when (val r = response.toResult()) {
            is Result.Success -> {
                Result.Success(SearchContentMapper.toDomain(r.data))
            }
            is Result.Error -> {
                r
            }
            else -> {
                // Any Result subtype other than Success or Error lands here and throws
                // IllegalStateException with this message instead of returning a value.
                error("Result type isn't correct")
            }
        }
    }
}
