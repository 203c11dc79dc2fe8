/*
 * Declares the referral endpoints, answering NetworkResponse with ErrorResponse on failure. The
 * user's code, banner and social share data take no arguments; claimCode sends four form fields,
 * claimReward and remindFriend take prebuilt bodies, and the friends list is read a page at a
 * time, filtered by type.
 */
package media.idn.data.remote.service.referral

import com.haroldadmin.cnradapter.NetworkResponse
import media.idn.data.remote.model.ErrorResponse
import media.idn.data.remote.model.referral.ClaimedRewardsResponse
import media.idn.data.remote.model.referral.ReferralBannerResponse
import media.idn.data.remote.model.referral.ReferralCodeResponse
import media.idn.data.remote.model.referral.ReferralCodeRewardsResponse
import media.idn.data.remote.model.referral.ReferralFriendRemindResponse
import media.idn.data.remote.model.referral.ReferralFriendsProgressResponse
import media.idn.data.remote.model.referral.ReferralSocialShareResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The referral program of the signed-in user. */
interface ReferralApiService {

    @GET("v2/referral/code")
    suspend fun referralCode(): NetworkResponse<ReferralCodeResponse, ErrorResponse>

    /**
     * GET with no arguments; the banner comes back as one object, not a list.
     */
    @GET("v2/referral/banner")
    suspend fun banner(): NetworkResponse<ReferralBannerResponse, ErrorResponse>

    /** Whether the program [slug] is open. */
    @GET("v2/referral/{slug}/availability")
    suspend fun availability(@Path("slug") slug: String): NetworkResponse<Boolean, ErrorResponse>

    /** The new user [refereeUuid] claims [referralCode] on the device [deviceId]. */
    @FormUrlEncoded
    @POST("v2/referral/claim-code")
    suspend fun claimCode(
        @Field("referee_uuid") refereeUuid: String,
        @Field("referral_code") referralCode: String,
        @Field("device_id") deviceId: String,
        @Field("device_data") deviceData: String,
    ): NetworkResponse<ReferralCodeRewardsResponse, ErrorResponse>

    /** Claims the reward of one referred friend ({"uuid"}), or of all of them (an empty uuid). */
    @POST("v2/referral/claim-reward")
    suspend fun claimReward(@Body body: RequestBody): NetworkResponse<ClaimedRewardsResponse, ErrorResponse>

    /**
     * The prebuilt body is sent as it is; no friend is named in the path.
     */
    @POST("v2/referral/remind")
    suspend fun remindFriend(@Body body: RequestBody): NetworkResponse<ReferralFriendRemindResponse, ErrorResponse>

    /**
     * page and type are both non-null, so neither can be left out of the query.
     */
    @GET("v2/referral/friends")
    suspend fun getFriendsProgress(
        @Query("page") page: Int,
        @Query("type") type: String,
    ): NetworkResponse<ReferralFriendsProgressResponse, ErrorResponse>

    /**
     * Nothing is sent but the request; answers a single ReferralSocialShareResponse.
     */
    @GET("v2/referral/social-share")
    suspend fun socialShare(): NetworkResponse<ReferralSocialShareResponse, ErrorResponse>
}
