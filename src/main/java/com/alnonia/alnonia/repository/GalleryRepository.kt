package com.alnonia.alnonia.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.alnonia.alnonia.models.response.GalleryCreateResp
import com.alnonia.alnonia.models.response.GalleryListResponse
import com.alnonia.alnonia.models.response.MediaListResp
import com.alnonia.alnonia.models.response.MediaSearchListResp
import com.alnonia.alnonia.models.response.Result
import com.google.gson.JsonObject
import media.idn.data.remote.service.factory.ApiServiceFactory
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import viewmodel.qnaRequest

/**
 * The writer's media gallery on the backend: the galleries (folders), their pictures, the media
 * search, creating a gallery and uploading a picture. Each call gives loading, then the answer's
 * data or the error's message.
 */
object GalleryRepository {

    interface Api {
        /** page */
        @GET("v3/community/galleries")
        suspend fun galleries(@QueryMap params: Map<String, String>): Response<ResponseBody>

        /** name, description */
        @FormUrlEncoded
        @POST("v3/community/galleries")
        suspend fun createGallery(@FieldMap params: Map<String, String>): Response<ResponseBody>

        /** page, random_key (the gallery; "all" for every gallery) */
        @GET("v3/community/medias")
        suspend fun medias(@QueryMap params: Map<String, String>): Response<ResponseBody>

        /** keyword, page, random_key */
        @GET("v3/community/medias/search")
        suspend fun search(@QueryMap params: Map<String, String>): Response<ResponseBody>

        /** The picture as "photo" with source_name, source_url, description, caption and the gallery's random_key. */
        @Multipart
        @POST("v3/community/medias")
        suspend fun upload(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>, @Part photo: MultipartBody.Part?): Response<ResponseBody>
    }

    private fun api(): Api = ApiServiceFactory("BASE_RETROFIT_BUILDER").createService<Api>()

    fun fetchMedia(params: Map<String, String>): LiveData<Result> =
        request(MediaListResp::class.java) { api().medias(params) }

    fun searchMedia(params: Map<String, String>): LiveData<Result> =
        request(MediaSearchListResp::class.java) { api().search(params) }

    fun createFolder(params: Map<String, String>): LiveData<Result> =
        request(GalleryCreateResp::class.java) { api().createGallery(params) }

    fun fetchGalleryFolder(params: Map<String, String>): LiveData<Result> =
        request(GalleryListResponse::class.java) { api().galleries(params) }

    fun fetchFolder(params: Map<String, String>): LiveData<Result> = fetchGalleryFolder(params)

    fun uploadImage(params: Map<String, RequestBody>, image: MultipartBody.Part?): LiveData<Result> {
        val form = params.toMap()
        return request(JsonObject::class.java) { api().upload(form, image) }
    }

    /** Runs [call] through the app's request helper and gives its state as the gallery's [Result]. */
    private fun <T> request(type: Class<T>, call: suspend () -> Response<ResponseBody>): LiveData<Result> =
        qnaRequest(type, call = call).map { Result(Result.Status.valueOf(it.status.name), it.data, it.message) }
}
