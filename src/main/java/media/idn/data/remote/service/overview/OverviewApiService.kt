package media.idn.data.remote.service.overview

import retrofit2.http.GET
import retrofit2.http.Query

interface OverviewApiService {

    /** The animation (its JSON text, as it is) at [source], e.g. "on-boarding/timmy-app-large". */
    @GET("v1/animations")
    suspend fun getAnimation(@Query("source") source: String): String
}
