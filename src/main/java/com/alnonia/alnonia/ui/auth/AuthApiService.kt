package com.alnonia.alnonia.ui.auth

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The older sign-in screens' account calls (answers in the API's envelope, read by qnaRequest). */
interface AuthApiService {

    /** Body: {"email", "password"}. */
    @POST("v2/auth/login")
    suspend fun login(@Body body: Map<String, String>): Response<ResponseBody>

    /** Signs in, or up, with a social account. Body: name, email, social_media, avatar, social_media_id. */
    @POST("v2/auth/social")
    suspend fun loginWithSocial(@Body body: Map<String, String>): Response<ResponseBody>

    /** Body: {"email"}. */
    @POST("v2/auth/password/reset")
    suspend fun resetPassword(@Body body: Map<String, String>): Response<ResponseBody>

    /**
     * Makes [slugs] the topics the user of [authorization] follows (before their session is saved);
     * answers all topics.
     */
    @POST("v2/topics")
    suspend fun saveTopics(@Header("Authorization") authorization: String, @Body slugs: List<String>): Response<ResponseBody>

    /** The data step of signing up for the user of [authorization]. Body: {"name"}. */
    @POST("v2/auth/profile")
    suspend fun completeData(@Header("Authorization") authorization: String, @Body body: Map<String, String>): Response<ResponseBody>
}
