package media.idn.data.remote.service.user

import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.user.tier.MyTierProgressResponse
import media.idn.data.remote.model.user.tier.UserTierAnnounceResponse
import media.idn.data.remote.model.user.tier.UserTierResponse
import media.idn.domain.model.user.tier.UserTierBenefit
import media.idn.domain.model.user.tier.UserTierLevelBenefit
import media.idn.domain.model.user.tier.UserTierProgress
import retrofit2.http.GET
import retrofit2.http.Path

interface UserTierApiService {

    /** Every level of the user tier, lowest first. */
    @GET("v1/tiers/user")
    suspend fun getTierMaster(): DataResult<List<UserTierResponse>>

    /** The levels the user [uuid] has reached. */
    @GET("v1/tiers/progress/{uuid}")
    suspend fun getTierProgress(@Path("uuid") uuid: String): DataResult<UserTierProgress>

    /** The signed-in user's experience towards the next levels. */
    @GET("v1/tiers/progress/me")
    suspend fun getMyTierProgress(): DataResult<MyTierProgressResponse>

    @GET("v1/tiers/announcement")
    suspend fun getTierAnnounce(): DataResult<UserTierAnnounceResponse>

    /** The benefit ids each level unlocks. */
    @GET("v1/tiers/level-benefits")
    suspend fun getTierLevelBenefits(): DataResult<List<UserTierLevelBenefit>>

    @GET("v1/tiers/benefits")
    suspend fun getTierBenefits(): DataResult<List<UserTierBenefit>>
}
