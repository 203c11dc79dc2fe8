/*
 * Reads one quiz and the latest quizzes for a site, converting each success with QuizMapper. Each
 * call gets a fresh service from the factory. A success with null data stays a success with null
 * data; error subtypes are returned unchanged.
 */
package media.idn.data.remote.source.quiz

import media.idn.data.base.source.quiz.IQuizDataSource
import media.idn.data.remote.mapper.quiz.QuizMapper
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.quiz.QuizApiService
import media.idn.domain.model.home.HomeQuiz
import media.idn.domain.model.quiz.Quiz

/**
 * Quizzes from the API, mapped to the domain. Only a success is mapped; errors are returned as
 * they are.
 */
class RemoteQuizDataSource(val apiServiceFactory: ApiServiceFactory) : IQuizDataSource.Remote {

    /**
     * A new service from the factory for each request.
     */
    private fun service(): QuizApiService = apiServiceFactory.createService(QuizApiService::class.java)

    override suspend fun quiz(slug: String, quizId: Int?): DataResult<Quiz> =
        when (val result = service().quiz(slug, quizId)) {
            is DataResult.Success -> DataResult.Success(result.data?.let(QuizMapper::toDomain), result.title, result.message, result.status)
            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /**
     * Each item goes through QuizMapper.toHomeQuiz, and the list keeps the API's order.
     */
    override suspend fun latest(site: Int): DataResult<List<HomeQuiz>> =
        when (val result = service().latest(site)) {
            is DataResult.Success -> DataResult.Success(result.data?.map(QuizMapper::toHomeQuiz), result.title, result.message, result.status)
            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }
}
