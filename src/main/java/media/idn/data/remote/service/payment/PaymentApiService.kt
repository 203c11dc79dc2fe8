package media.idn.data.remote.service.payment

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.payment.PaymentTransactionResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PaymentApiService {

    /**
     * Opens a top-up transaction for the gold package [packageSKU] (its store product id); the
     * caller's first value is the package's name.
     */
    @FormUrlEncoded
    @POST("v2/payments/checkout")
    suspend fun checkout(
        @Field("package_name") userId: String,
        @Field("package_SKU") packageSKU: String,
        @Field("price") price: Double,
    ): NetworkResponse<PaymentTransactionResponse, ErrorResponse>

    /** Ends the transaction [userId] (its order id) with the status [packageSKU] and a reason. */
    @FormUrlEncoded
    @PUT("v2/payments/{order_id}")
    suspend fun invalidatePayment(
        @Path("order_id") userId: String,
        @Field("status") packageSKU: String,
        @Field("reason") orderId: String?,
    ): NetworkResponse<Unit, ErrorResponse>

    /** The user's newest transaction still waiting for the store's purchase. */
    @GET("v2/payments/pending")
    suspend fun lastPendingTransaction(): NetworkResponse<PaymentTransactionResponse, ErrorResponse>

    /** Body: package_SKU, store_package_name, purchase_token, order_id. */
    @POST("v2/payments/verify")
    suspend fun verify(@Body body: RequestBody): NetworkResponse<Unit, ErrorResponse>
}
