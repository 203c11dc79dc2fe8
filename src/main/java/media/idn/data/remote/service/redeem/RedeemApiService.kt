/*
 * Declares a Retrofit endpoint for changing a bank account, plus a factory that builds it from a
 * given Retrofit instance.
 */
package media.idn.data.remote.service.redeem

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface RedeemApiService {

    /**
     * The form fields are sent as multipart parts next to one image part, which is required here.
     * The Unit body means callers read only the response status.
     */
    @Multipart
    @POST("v2/dashboard/change-bank-account")
    suspend fun changeBankAccount(
        @PartMap body: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part
    ): Response<Unit>

    companion object RedeemApiServiceFactory {

        fun create(retrofit: Retrofit): RedeemApiService {
            return retrofit.create(RedeemApiService::class.java)
        }
    }
}
