/*
 * Declares the Retrofit calls of the point screens. Each returns the raw response body, so callers
 * parse it themselves.
 */
package points

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/** The point screens' calls (raw, read with the older screens' Gson models). */
interface PointApiService {

    @GET("v2/points/redeem")
    suspend fun redeemInfo(): Response<ResponseBody>

    /**
     * Sends slug and random_key as a form-encoded body to the same path the GET reads; the Field
     * parameters require FormUrlEncoded.
     */
    @FormUrlEncoded
    @POST("v2/points/redeem")
    suspend fun redeem(@Field("slug") slug: String, @Field("random_key") randomKey: String): Response<ResponseBody>

    @GET("v2/points/history")
    suspend fun history(@QueryMap query: Map<String, String>): Response<ResponseBody>
}
