package media.idn.data.remote.service.editor

import com.haroldadmin.cnradapter.NetworkResponse as c
import retrofit2.Retrofit as u
import retrofit2.http.GET as f_2
import media.idn.data.remote.model.BaseResponse
import media.idn.data.remote.model.editor.EditorTopicsResponse
import media.idn.domain.model.Result

interface EditorTopicApiService {
    /**
     * Path has no leading slash. The response is wrapped in BaseResponse, with Result.Error as
     * second type argument.
     */
    @f_2("v3/community/categories")
    suspend fun get(): c<BaseResponse<EditorTopicsResponse>, Result.Error>



    companion object {
        fun create(retrofit: u): EditorTopicApiService {
            // The interface's Java class is handed to the given instance so it can implement it.
            return retrofit.create(EditorTopicApiService::class.java)
        }
    }
}
