package media.idn.data.remote.service.explore

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.explore.PublisherResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PublisherApiService {

    /** All publishers, or those of one type when [type] is given. */
    @GET("v2/publishers")
    suspend fun getPublishers(@Query("type") type: String?): NetworkResponse<List<PublisherResponse>, ErrorResponse>
}
