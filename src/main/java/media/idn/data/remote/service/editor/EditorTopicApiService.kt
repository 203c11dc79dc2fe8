/*
 * Retrofit interface that fetches community categories as editor topics; get an instance through
 * create, which has the given Retrofit build the implementation.
 */
package media.idn.data.remote.service.editor

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.Retrofit
import retrofit2.http.GET
import media.idn.data.remote.model.BaseResponse
import media.idn.data.remote.model.editor.EditorTopicsResponse
import media.idn.domain.model.Result

interface EditorTopicApiService {
    @GET("v3/community/categories")
    suspend fun get(): NetworkResponse<BaseResponse<EditorTopicsResponse>, Result.Error>



    companion object {
        fun create(retrofit: Retrofit): EditorTopicApiService {
            return retrofit.create(EditorTopicApiService::class.java)
        }
    }
}
