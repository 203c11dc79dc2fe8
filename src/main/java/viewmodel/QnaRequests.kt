package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import api.FollowResult
import com.alnonia.alnonia.data.model.Resource
import com.google.gson.Gson
import com.google.gson.JsonObject
import common.MentionUsersData
import kotlinx.coroutines.Dispatchers
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.qna.QnaApiService
import okhttp3.ResponseBody
import retrofit2.Response

/** Hands each state of [request] to this live data; the request's source is removed once it has ended. */
internal fun <T> MediatorLiveData<Resource<T>>.takeFrom(request: LiveData<Resource<T>>) {
    addSource(request) {
        value = it
        if (it.status != Resource.Status.LOADING) removeSource(request)
    }
}

/** The QnA service, built with the signed-in user's client. */
internal fun qnaService(): QnaApiService =
    ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<QnaApiService>()

/**
 * Runs [call] off the main thread and gives its answer's [field] (the whole answer when null) read
 * by Gson as [type]: loading, then success or the error's message and HTTP status.
 */
internal fun <T> qnaRequest(type: Class<T>, field: String? = "data", call: suspend () -> Response<ResponseBody>): LiveData<Resource<T>> =
    liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(
            try {
                val response = call()
                val body = (if (response.isSuccessful) response.body() else response.errorBody())?.string()
                val json = body?.let {
                    if (response.isSuccessful) Gson().fromJson(it, JsonObject::class.java)
                    else runCatching { Gson().fromJson(it, JsonObject::class.java) }.getOrNull()
                }
                if (response.isSuccessful) {
                    Resource.success(Gson().fromJson((if (field == null) json else json?.get(field)) ?: JsonObject(), type))
                } else {
                    Resource.error(json?.get("message")?.asString ?: response.message(), response.code())
                }
            } catch (e: Exception) {
                Resource.error(e.message)
            }
        )
    }

/** Runs [call], whose answer carries nothing the screens read, and tells whether it succeeded. */
internal fun qnaAction(call: suspend () -> Response<Unit>): LiveData<Resource<FollowResult>> =
    liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(
            try {
                val response = call()
                if (response.isSuccessful) Resource.success(FollowResult(response.code(), response.message()))
                else Resource.error(response.message())
            } catch (e: Exception) {
                Resource.error(e.message)
            }
        )
    }

/** The users whose name or username starts with [keyword], whom a mention can name. */
internal suspend fun findMentionUsers(keyword: String): Resource<MentionUsersData> =
    try {
        val response = qnaService().mentionUsers(keyword)
        val data = response.body()?.string()?.let { Gson().fromJson(it, JsonObject::class.java).get("data") }
        if (response.isSuccessful && data != null) Resource.success(Gson().fromJson(data, MentionUsersData::class.java))
        else Resource.error(response.message())
    } catch (e: Exception) {
        Resource.error(e.message)
    }
