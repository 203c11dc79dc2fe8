/*
 * Serves quiz data by combining a remote source, a cache that holds an ads counter, and a local
 * database store. Each method that returns a flow runs its work inside resultFlow and emits one
 * DataResult. latest also saves a successful list locally before emitting it. The ads counter
 * lives only in the cache source, so increaseAdsCounter and getAdsCounter share that state.
 */
package media.idn.data.repository.quiz

import kotlinx.coroutines.flow.Flow
import media.idn.data.cache.source.quiz.CacheQuizDataSource
import media.idn.data.extension.dataOrNull
import media.idn.data.extension.resultFlow
import media.idn.data.extension.toJsonRequestBody
import media.idn.data.remote.model.DataResult
import media.idn.domain.model.Result
import media.idn.data.remote.service.quiz.QuizApiService
import media.idn.data.remote.source.quiz.LocalQuizDataSource
import media.idn.data.remote.source.quiz.RemoteQuizDataSource
import media.idn.domain.model.home.HomeQuiz
import media.idn.domain.model.quiz.Quiz
import media.idn.domain.repository.quiz.IQuizRepository
import org.json.JSONObject

class QuizRepository(
    private val remoteDataSource: RemoteQuizDataSource,
    private val cacheDataSource: CacheQuizDataSource,
    private val localDataSource: LocalQuizDataSource
) : IQuizRepository {
    override fun quiz(slug: String, quizId: Int?): Flow<Result<Quiz>> = resultFlow {
        emit(remoteDataSource.quiz(slug, quizId))
    }
    override fun increaseAdsCounter() {
        // The counter is incremented in place on the cache source; for example, 2 becomes 3, and
        // the next getAdsCounter collection reads 3.
        cacheDataSource.quizIndex++
    }

    override fun getAdsCounter(): Flow<Result<Int>> = resultFlow {
        // The value is read once, when this block runs, so later increments reach callers only
        // through a new collection.
        emit(DataResult.Success(cacheDataSource.quizIndex))
    }

    /**
     * Each list that arrives replaces the home quizzes kept in the database.
     */
    override fun latest(site: Int): Flow<Result<List<HomeQuiz>>> = resultFlow {
        val result = remoteDataSource.latest(site)
        // Only data that dataOrNull yields is saved; otherwise the database is left unchanged and
        // the result is still emitted.
        result.dataOrNull()?.let { localDataSource.saveHomeQuizzes(it) }
        emit(result)
    }

    /**
     * A null result leaves the "result" field out of the body, since org.json's put removes a key
     * given null.
     */
    override fun increasePlayCount(
        key: String,
        ipAddress: String,
        result: String?,
        isFinished: Boolean
    ): Flow<Result<Any>> = resultFlow {
        // Play count is reported as a JSON request body
        val body = JSONObject()
            .put("key", key)
            .put("ip_address", ipAddress)
            .put("is_finish", isFinished)
            .put("result", result)
            .toJsonRequestBody()
        // The service is built at call time from the remote source's factory rather than through a
        // method of the remote source.
        val apiServiceFactory = remoteDataSource.apiServiceFactory
        emit(apiServiceFactory.createService(QuizApiService::class.java).increasePlayCount(body))
    }
}
