/*
 * Declares Retrofit endpoints for the account and user profiles. Every call is a suspend function
 * that returns a NetworkResponse holding the parsed body on success or an ErrorResponse on a
 * server error, so HTTP errors come back as values. follow, unfollow and registerUserDevice take a
 * RequestBody built by the caller.
 */
package media.idn.data.remote.service.account

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.account.AccountBalanceResponse
import media.idn.data.remote.model.account.AccountFollowResponse
import media.idn.data.remote.model.account.AccountResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, and each path is resolved against the base URL it is given.
 */
interface AccountApiService {

    /**
     * Success carries Unit, so only the outcome of the delete is known.
     */
    @DELETE("v2/account/histories")
    suspend fun clearHistory(): NetworkResponse<Unit, ErrorResponse>

    /** Body: {"following_uuid": ...}. */
    @POST("v2/account/follow")
    suspend fun follow(@Body payload: RequestBody): NetworkResponse<Unit, ErrorResponse>

    /** Body: {"following_uuid": ...}. */
    @POST("v2/account/unfollow")
    suspend fun unfollow(@Body payload: RequestBody): NetworkResponse<Unit, ErrorResponse>

    /**
     * Balances come back as a list of AccountBalanceResponse.
     */
    @GET("v2/account/balances")
    suspend fun getAccountBalance(): NetworkResponse<List<AccountBalanceResponse>, ErrorResponse>

    /**
     * page and limit are strings, so the caller formats the numbers; for example, page "2" and
     * limit "20" give ?page=2&limit=20.
     */
    @GET("v2/users/{uuid}/followers")
    suspend fun getFollowers(
        @Path("uuid") uuid: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): NetworkResponse<AccountFollowResponse, ErrorResponse>

    /**
     * Pages the same way as getFollowers, but lists the users that uuid follows.
     */
    @GET("v2/users/{uuid}/following")
    suspend fun getFollowing(
        @Path("uuid") uuid: String,
        @Query("page") page: String,
        @Query("limit") limit: String
    ): NetworkResponse<AccountFollowResponse, ErrorResponse>

    /**
     * Takes no identifier, whereas getProfile names the user by uuid in the path.
     */
    @GET("v2/account/profile")
    suspend fun getMyProfile(): NetworkResponse<AccountResponse, ErrorResponse>

    @GET("v2/users/{uuid}")
    suspend fun getProfile(@Path("uuid") uuid: String): NetworkResponse<AccountResponse, ErrorResponse>

    /**
     * Looks a profile up by username instead of uuid, and Retrofit URL-encodes the username in the
     * path.
     */
    @GET("v2/users/username/{username}")
    suspend fun getProfileByUsername(@Path("username") username: String): NetworkResponse<AccountResponse, ErrorResponse>

    /** Signs in with the session's bearer token (set by TokenInterceptor) and answers the account. */
    @POST("v2/account/sso")
    suspend fun loginBySso(): NetworkResponse<AccountResponse, ErrorResponse>

    /** Body: {"device_id": ..., "device_data": ...}. */
    @POST("v2/account/devices")
    suspend fun registerUserDevice(@Body payload: RequestBody): NetworkResponse<Unit, ErrorResponse>
}
