/*
 * Declares a Retrofit endpoint that lists report reasons for QnA content, plus a factory that
 * builds it from a given Retrofit.
 */
package media.idn.data.remote.service.report

import media.idn.data.remote.model.BaseResponse
import media.idn.data.remote.model.report.ReportSlugResponse
import com.haroldadmin.cnradapter.NetworkResponse as ApiResult
import retrofit2.Retrofit
import retrofit2.http.GET

interface ReportApiService {

    /**
     * Unsuccessful replies are parsed into the second type, BaseResponse<Any>.
     */
    @GET("v2.1/qna/report")
    suspend fun qnaReportSlugs(): ApiResult<BaseResponse<List<ReportSlugResponse>>, BaseResponse<Any>>

    companion object ReportApiServiceFactory {

        fun create(retrofit: Retrofit): ReportApiService {
            return retrofit.create(ReportApiService::class.java)
        }
    }
}
