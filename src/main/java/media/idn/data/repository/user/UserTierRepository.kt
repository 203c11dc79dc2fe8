package media.idn.data.repository.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import media.idn.data.cache.source.user.CacheUserTierDataSource
import media.idn.data.extension.dataOrNull
import media.idn.data.extension.resultFlow
import media.idn.data.extension.toDomainResult
import media.idn.data.remote.source.user.RemoteUserTierDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.model.user.tier.UserTierAnnounce
import media.idn.domain.model.user.tier.UserTierBenefit
import media.idn.domain.model.user.tier.UserTierLevelBenefit
import media.idn.domain.model.user.tier.UserTierProgress
import media.idn.domain.model.user.tier.MyTierProgress
import media.idn.domain.repository.user.IUserTierRepository

/**
 * Repository for managing user tier information with caching support
 */
internal class UserTierRepository(
    private val cacheTierDataSource: CacheUserTierDataSource,
    private val remoteTierDataSource: RemoteUserTierDataSource,
) : IUserTierRepository {
    /**
     * Gets detailed information about a tier level
     * First checks cache, then fetches from TierMaster if needed
     */
    override fun getTierDetail(level: Int): Flow<Result<UserTier>> = flow {
        try {
            // Null when the tier master isn't cached yet; throws when it is cached but lacks the level
            val cachedTier = cacheTierDataSource.tierMap?.let {
                it[level] ?: throw IllegalArgumentException("Level $level not found in tier master.")
            }

            if (cachedTier != null) {
                emit(Result.Success(cachedTier))
            } else {
                // If not cached, fetch TierMaster and look the level up again
                emitAll(
                    getTierMaster(refresh = true).flatMapLatest { tierMaster ->
                        if (tierMaster is Result.Success) {
                            // Runs the lookup again once the refresh succeeds, so the level is
                            // read from the tier map the refresh stores; a failed refresh never
                            // gets here.
                            getTierDetail(level)
                        } else {
                            // Any failed refresh becomes a plain error, and the remote message is
                            // dropped.
                            flowOf<Result<UserTier>>(Result.Error())
                        }
                    }
                )
            }
        } catch (e: IllegalArgumentException) {
            // Only the lookup of a missing level is caught here; other exceptions reach the
            // collector.
            emit(Result.Error(message = e.message))
        }
    }

    /**
     * Gets all tier master data with caching support
     * Can force refresh with refresh=true
     */
    override fun getTierMaster(refresh: Boolean): Flow<Result<List<UserTier>>> = flow {
        if (refresh) {
            val response = remoteTierDataSource.getTierMaster()
            // The result is emitted before caching, and a failed response leaves the previous tier
            // map untouched.
            emit(response.toDomainResult())

            response.dataOrNull()?.let {
                // Keyed by level; if two tiers share a level, the later one wins.
                cacheTierDataSource.tierMap = it.associateBy { tier -> tier.level }
            }
        } else {
            val cachedTierMaster = cacheTierDataSource.tierMap?.values?.toList()

            if (cachedTierMaster != null) {
                emit(Result.Success(cachedTierMaster))
            } else {
                // If no cached data, fetch from remote
                emitAll(getTierMaster(refresh = true))
            }
        }

    }

    /**
     * Gets progress information for a specific tier
     */
    override fun getTierProgress(uuid: String): Flow<Result<UserTierProgress>> = resultFlow {
        emit(remoteTierDataSource.getTierProgress(uuid))
    }

    override fun getMyTierDetail(): Flow<Result<UserTier>> = flow {
        // single() requires exactly one emission, which both branches of getMyTierProgress(false)
        // give. It uses cached progress and goes remote only when nothing is cached.
        val level = getMyTierProgress(false).single().data?.user?.current?.level

        if(level != null) {
            emitAll(getTierDetail(level))
        } else {
            // Covers both a failed progress result and progress without a current level.
            emit(Result.Error())
        }
    }

    /**
     * Gets the user's own tier progress with caching support
     */
    override fun getMyTierProgress(refresh: Boolean): Flow<Result<MyTierProgress>> = flow {
        if(refresh){
            val response = remoteTierDataSource.getMyTierProgress()
            emit(response.toDomainResult())

            // Cached only on success, so an error keeps the last known progress.
            response.dataOrNull()?.let {
                cacheTierDataSource.tierProgress = it
            }
        } else {
            val cached = cacheTierDataSource.tierProgress

            if(cached != null){
                emit(Result.Success(cached))
            } else {
                emitAll(getMyTierProgress(true))
            }
        }

    }

    /**
     * Gets the tier announcement
     */
    override fun getTierAnnounce(): Flow<Result<UserTierAnnounce>> = resultFlow {
        emit(remoteTierDataSource.getTierAnnounce())
    }

    override fun getTierLevelBenefits(): Flow<Result<List<UserTierLevelBenefit>>> = resultFlow {
        emit(remoteTierDataSource.getTierLevelBenefits())
    }

    override fun getTierBenefits(): Flow<Result<List<UserTierBenefit>>> = resultFlow {
        emit(remoteTierDataSource.getTierBenefits())
    }
}
