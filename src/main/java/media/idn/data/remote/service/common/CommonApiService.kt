package media.idn.data.remote.service.common

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.common.AnnouncementResponse
import media.idn.data.remote.model.common.ContentStaticResponse
import media.idn.data.remote.model.common.ContentTypeResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CommonApiService {

    /** A static content page (FAQ, terms, ...) by slug. */
    @GET("v1/contents/{slug}")
    suspend fun getContentStatic(@Path("slug") slug: String): DataResult<ContentStaticResponse>

    /** What the link [url] with [slug] points at: an article or a quiz. */
    @GET("v1/content-types")
    suspend fun getContentType(@Query("slug") slug: String, @Query("url") url: String): DataResult<ContentTypeResponse>

    /** The notices of the top-up pages. */
    @GET("v1/announcements")
    suspend fun getAnnouncements(): DataResult<List<AnnouncementResponse>>
}
