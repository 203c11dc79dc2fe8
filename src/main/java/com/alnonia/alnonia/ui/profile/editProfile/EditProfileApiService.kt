package com.alnonia.alnonia.ui.profile.editProfile

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/** The profile form's calls (raw, read with the older screens' Gson models). */
interface EditProfileApiService {

    /** The signed-in user's profile as the form edits it: {"user": {...}}. */
    @GET("v2/account/profile/edit")
    suspend fun profile(): Response<ResponseBody>

    /** Saves the form (its "_method" is PUT); the avatar part only when a picture was picked. */
    @Multipart
    @POST("v2/account/profile/edit")
    suspend fun update(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part avatar: MultipartBody.Part?
    ): Response<ResponseBody>
}
