/*
 * Reads the user tier data from the API. Answers whose service type already is a domain type are
 * returned directly; the others go through UserTierMapper by way of the shared map helper. Each
 * call gets a fresh service from the factory, and nothing is cached here.
 */
package media.idn.data.remote.source.user

import media.idn.data.base.source.user.IUserTierDataSource
import media.idn.data.remote.mapper.user.UserTierMapper
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.user.UserTierApiService
import media.idn.domain.model.user.tier.MyTierProgress
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.user.tier.UserTierAnnounce
import media.idn.domain.model.user.tier.UserTierBenefit
import media.idn.domain.model.user.tier.UserTierLevelBenefit
import media.idn.domain.model.user.tier.UserTierProgress

/**
 * The user tier from the API; only a success is mapped, errors are returned as they are.
 */
class RemoteUserTierDataSource(private val apiServiceFactory: ApiServiceFactory) : IUserTierDataSource.Remote {

    /**
     * A new service from the factory for each request.
     */
    private fun service(): UserTierApiService = apiServiceFactory.createService(UserTierApiService::class.java)

    /**
     * Maps every tier in the list, keeping the API's order.
     */
    override suspend fun getTierMaster(): DataResult<List<UserTier>?> =
        map(service().getTierMaster()) { it.map(UserTierMapper::toDomain) }

    /**
     * The service already answers with the domain type, so its result is returned without mapping.
     */
    override suspend fun getTierProgress(uuid: String): DataResult<UserTierProgress?> = service().getTierProgress(uuid)

    override suspend fun getMyTierProgress(): DataResult<MyTierProgress?> =
        map(service().getMyTierProgress(), UserTierMapper::toDomain)

    override suspend fun getTierAnnounce(): DataResult<UserTierAnnounce?> =
        map(service().getTierAnnounce(), UserTierMapper::toDomain)

    /**
     * Like getTierBenefits, returned as the service gives it.
     */
    override suspend fun getTierLevelBenefits(): DataResult<List<UserTierLevelBenefit>?> = service().getTierLevelBenefits()

    override suspend fun getTierBenefits(): DataResult<List<UserTierBenefit>?> = service().getTierBenefits()

    /**
     * A success keeps its title, message and status, and null data skips the transform. Each error
     * subtype is returned as the same object.
     */
    private fun <T, R> map(result: DataResult<T>, transform: (T) -> R): DataResult<R?> = when (result) {
        is DataResult.Success -> DataResult.Success(result.data?.let(transform), result.title, result.message, result.status)
        is DataResult.GeneralError -> result
        is DataResult.NoInternetError -> result
        is DataResult.NetworkError -> result
        is DataResult.ServerError -> result
    }
}
