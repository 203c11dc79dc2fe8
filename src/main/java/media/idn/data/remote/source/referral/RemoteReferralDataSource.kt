/*
 * Wraps the referral endpoints of ReferralApiService as suspend calls that return domain models.
 * Each call builds its service through service(), converts the response with toResult, and on
 * success passes the payload through one of the mapper functions injected in the constructor.
 * Error results pass through unchanged. The availability call returns the converted result without
 * mapping, and remindFriend keeps only the isNotified flag.
 */
package media.idn.data.remote.source.referral

import media.idn.data.base.source.referral.IReferralDataSource
import media.idn.data.remote.model.referral.ReferralFriendRemindRequest
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.referral.ReferralApiService
import media.idn.data.remote.service.util.toResult
import media.idn.domain.model.Result
import media.idn.domain.model.referral.ReferralBanner
import media.idn.domain.model.referral.ReferralCode
import media.idn.domain.model.referral.ReferralCodeRewards
import media.idn.domain.model.referral.ReferralFriendsProgress
import media.idn.domain.model.referral.ReferralSocialShare
import media.idn.domain.model.reward.ClaimedRewards

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Maps referral-related remote API calls with the respective models/domain models
 *
 * @see ApiServiceFactory
 * @see ReferralApiService
 * @see ReferralCode
 */
class RemoteReferralDataSource(
    private val apiServiceFactory: ApiServiceFactory,
    private val mapCodeToDomain: (Any?) -> ReferralCode,
    private val mapBannerToDomain: (Any?) -> ReferralBanner,
    private val mapSocialShareToDomain: (Any?) -> ReferralSocialShare,
    private val claimedRewardsMapper: (Any?) -> ClaimedRewards,
    private val referralCodeRewardsMapper: (Any?) -> ReferralCodeRewards,
    private val friendsProgressMapper: (Any?) -> ReferralFriendsProgress,
) : IReferralDataSource.Remote {

    /**
     * Called fresh by every method, so each request asks the factory for a new HTTP client and a
     * new Retrofit instance before creating the service.
     */
    private fun service() = apiServiceFactory.createRetrofit(
        apiServiceFactory.createHttpClient()
    ).create(ReferralApiService::class.java)

    /**
     * with makes the Result the receiver, so data means the success payload and an Error can be
     * returned as-is without being rebuilt.
     */
    override suspend fun referralCode() = with(service().referralCode().toResult()) {
        when (this) {
            is Result.Success -> Result.Success(mapCodeToDomain(data))
            is Result.Error -> this
        }
    }

    override suspend fun banner() = with(service().banner().toResult()) {
        when (this) {
            is Result.Success -> Result.Success(mapBannerToDomain(data))
            is Result.Error -> this
        }
    }

    /**
     * No mapper is applied, so callers get whatever success type toResult yields for this
     * endpoint.
     */
    override suspend fun availability(slug: String) = service().availability(slug).toResult()

    /**
     * The four arguments go to the service in the same order. The success payload is mapped to
     * ReferralCodeRewards.
     */
    override suspend fun claimCode(
        refereeUuid: String,
        referralCode: String,
        deviceId: String,
        deviceData: String
    ) = with(service().claimCode(refereeUuid, referralCode, deviceId, deviceData).toResult()) {
        when (this) {
            is Result.Success -> Result.Success(referralCodeRewardsMapper(data))
            is Result.Error -> this
        }
    }

    /**
     * JSONObject.quote adds the surrounding quotes and escapes the uuid, so a value like abc gives
     * { "uuid": "abc" }. A quote or backslash inside the uuid still leaves the JSON valid.
     */
    override suspend fun claimReward(uuid: String) = with(
        service().claimReward(
            body = """
      { "uuid": ${JSONObject.quote(uuid)} }
    """.trimIndent().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        ).toResult()
    ) {
        when (this) {
            is Result.Success -> Result.Success(claimedRewardsMapper(data))
            is Result.Error -> this
        }
    }

    /**
     * The body text is the request object's toString, sent with a JSON media type.
     */
    override suspend fun remindFriend(uuid: String) = with(
        service().remindFriend(
            body = ReferralFriendRemindRequest(uuid).toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        ).toResult()
    ) {
        // Success keeps only the isNotified field, and the rest of the payload is dropped.
        when (this) {
            is Result.Success -> Result.Success(data.isNotified)
            is Result.Error -> this
        }
    }

    /**
     * page and type are forwarded unchanged, so any paging limits are set by the endpoint.
     */
    override suspend fun getFriendsProgress(page: Int, type: String) =
        with(service().getFriendsProgress(page, type).toResult()) {
            when (this) {
                is Result.Success -> Result.Success(friendsProgressMapper(data))
                is Result.Error -> this
            }
        }

    override suspend fun socialShare() = with(service().socialShare().toResult()) {
        when (this) {
            is Result.Success -> Result.Success(mapSocialShareToDomain(data))
            is Result.Error -> this
        }
    }

}
