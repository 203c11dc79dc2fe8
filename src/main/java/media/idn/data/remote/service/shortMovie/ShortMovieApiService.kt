package media.idn.data.remote.service.shortMovie

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.norbeRia.NorbeRiaBannerResponse
import media.idn.data.remote.model.norbeRia.NorbeRiaCookieResponse
import media.idn.data.remote.model.norbeRia.NorbeRiaOrderResponse
import media.idn.data.remote.model.norbeRia.NorbeRiaSectionResponse
import media.idn.data.remote.model.norbeRia.NorbeRiaSeriesResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ShortMovieApiService {

    /** The encrypted cookie the video CDN asks for, and how long it is valid. */
    @GET("v1/norberia/cookie")
    suspend fun getCookie(): DataResult<NorbeRiaCookieResponse>

    /** The short movie home's sections, each with its series. */
    @GET("v1/norberia/sections")
    suspend fun getSections(): DataResult<List<NorbeRiaSectionResponse>>

    /** The banners at the address a banner section names. */
    @GET
    suspend fun getBanners(@Url url: String): DataResult<List<NorbeRiaBannerResponse>>

    @GET("v1/norberia/series")
    suspend fun getSeriesList(@Query("page") page: Int): DataResult<List<NorbeRiaSeriesResponse>>

    /** Other series matching the [filter] ("tags") [value], without the series [slug]. */
    @GET("v1/norberia/series/related")
    suspend fun getSeriesRelates(
        @Query("filter") filter: String,
        @Query("value") value: String,
        @Query("exclude") slug: String,
    ): DataResult<List<NorbeRiaSeriesResponse>>

    /** A series with its episodes, unlocked for the user as bought. */
    @GET("v1/norberia/series/{slug}")
    suspend fun getSeriesDetail(@Path("slug") slug: String): DataResult<NorbeRiaSeriesResponse>

    /** Body: series_slug and, for one episode, episode_slug. Paid in gold. */
    @POST("v1/norberia/orders")
    suspend fun buyContent(@Body body: RequestBody): DataResult<NorbeRiaOrderResponse>
}
