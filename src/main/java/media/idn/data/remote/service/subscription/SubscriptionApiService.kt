package media.idn.data.remote.service.subscription

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.subscription.SubscriptionCheckoutResponse
import media.idn.data.remote.model.subscription.SubscriptionDetailResponse
import media.idn.data.remote.model.subscription.SubscriptionResponse
import media.idn.data.remote.model.subscription.SubscriptionStatusResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SubscriptionApiService {

    /** The signed-in user's active subscription and the one bought but not claimed yet. */
    @GET("v1/subscriptions/status")
    suspend fun getSubscriptionStatus(): DataResult<SubscriptionStatusResponse>

    /** The banner, the user's subscriptions and the packages on sale. */
    @GET("v1/subscriptions")
    suspend fun getSubscriptionDetail(): DataResult<SubscriptionDetailResponse>

    /** Body: sku. Opens an order for the package, paid in the store. */
    @POST("v1/subscriptions/checkout")
    suspend fun checkout(@Body body: RequestBody): DataResult<SubscriptionCheckoutResponse>

    /** Body: order_id, network_info. Starts the subscription of a paid order. */
    @POST("v1/subscriptions/claim")
    suspend fun claim(@Body body: RequestBody): DataResult<SubscriptionResponse>

    /** Body: code, device_id. Data: none to read. */
    @POST("v1/subscriptions/vouchers/claim")
    suspend fun claimVoucher(@Body body: RequestBody): DataResult<Any>

    /** Body: code, device_id. Data: none to read. */
    @POST("v1/subscriptions/codes/redeem")
    suspend fun redeemCode(@Body body: RequestBody): DataResult<Any>
}
