/*
 * Fetches and edits news editor articles and topics through NewsEditorApiService. Each response
 * goes through toResult, and the data of a success is mapped to a domain model by mapper functions
 * passed to the constructor. A Result.Error is returned unchanged, and a mapped value is wrapped
 * in a new Result.Success. Create and update send the caller's raw JSON string as the request
 * body. The other article calls name the article by its randomKey.
 */
package media.idn.data.remote.source.editor

import media.idn.data.base.source.editor.INewsEditorDataSource
import media.idn.data.remote.model.editor.EditorTopicResponse
import media.idn.data.remote.service.editor.NewsEditorApiService
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.editor.EditorArticle
import media.idn.domain.model.editor.EditorTopic
import media.idn.domain.model.preview.PreviewArticle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RemoteNewsEditorDataSource(
    private val apiServiceFactory: ApiServiceFactory,
    private val mapArticleToDomain: (Any?) -> EditorArticle,
    private val mapTopicToDomain: (EditorTopicResponse) -> EditorTopic,
    private val mapPreviewToDomain: (Any?) -> PreviewArticle
) : INewsEditorDataSource {

    /**
     * This getter runs on every access: it asks the factory for the Retrofit instance at
     * defaultApiIndex and creates a new service proxy, so nothing is cached between calls.
     */
    private val apiService: NewsEditorApiService
        get() = apiServiceFactory.provideRetrofit(apiServiceFactory.defaultApiIndex)
            .create(NewsEditorApiService::class.java)

    override suspend fun createArticle(body: String): Result<EditorArticle> {
        // The caller's string is sent as-is with a JSON media type, and no serialization happens
        // here.
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return when (val result = apiService.createArticle(requestBody).let(::toResult)) {
            is Result.Success -> Result.Success(mapArticleToDomain(result.data))
            is Result.Error -> result
        }
    }

    override suspend fun getEditorArticle(randomKey: String): Result<EditorArticle> = when (
        val result = apiService.getEditorArticle(randomKey).let(::toResult)
    ) {
        is Result.Success -> Result.Success(mapArticleToDomain(result.data))
        is Result.Error -> result
    }

    /**
     * Preview data goes through its own mapper, mapPreviewToDomain, rather than the article
     * mapper.
     */
    override suspend fun preview(randomKey: String): Result<PreviewArticle> = when (
        val result = apiService.preview(randomKey).let(::toResult)
    ) {
        is Result.Success -> Result.Success(mapPreviewToDomain(result.data))
        is Result.Error -> result
    }

    /**
     * A successful removal returns only the response message, with null turned into an empty
     * string. Any data payload is ignored.
     */
    override suspend fun removeArticle(randomKey: String): Result<String> = when (
        val result = apiService.removeArticle(randomKey).let(::toResult)
    ) {
        is Result.Success -> Result.Success(result.message.orEmpty())
        is Result.Error -> result
    }

    /**
     * Topics are read from data.topics and mapped one by one, so an empty list gives an empty
     * Success.
     */
    override suspend fun topics(): Result<List<EditorTopic>> = when (
        val result = apiService.topics().let(::toResult)
    ) {
        is Result.Success -> Result.Success(result.data.topics.map(mapTopicToDomain))
        is Result.Error -> result
    }

    /**
     * The body is handled as in createArticle, and randomKey picks the article to update.
     */
    override suspend fun updateArticle(randomKey: String, body: String): Result<EditorArticle> {
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return when (
            val result = apiService.updateArticle(randomKey, requestBody).let(::toResult)
        ) {
            is Result.Success -> Result.Success(mapArticleToDomain(result.data))
            is Result.Error -> result
        }
    }
}
