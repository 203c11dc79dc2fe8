/*
 * Wires the referral data layer into Koin. One DataStore file caches friends to remind, and the
 * cache source reads from it. The remote source builds its API service and receives six mappers
 * looked up by string qualifier. The repository combines both sources behind IReferralRepository.
 * Because the module uses createdAtStart = false, singletons are built only on first request,
 * while each mapper is a factory that yields a new instance per lookup.
 */
package media.idn.data.di

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import media.idn.data.cache.serializer.referral.ReferralFriendsToRemindCacheSerializer
import media.idn.data.cache.source.referral.CacheReferralDataSource
import media.idn.data.remote.mapper.referral.ReferralBannerMapper
import media.idn.data.remote.mapper.reward.ClaimedRewardsMapper
import media.idn.data.remote.mapper.referral.ReferralCodeMapper
import media.idn.data.remote.mapper.referral.ReferralCodeRewardsMapper
import media.idn.data.remote.mapper.referral.ReferralFriendProgressMapper
import media.idn.data.remote.mapper.referral.ReferralFriendsProgressMapper
import media.idn.data.remote.mapper.referral.ReferralSocialShareMapper
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.referral.RemoteReferralDataSource
import media.idn.data.repository.referral.ReferralRepository
import media.idn.domain.repository.referral.IReferralRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val referralDataModule: Module = module(createdAtStart = false) {
    // Data Stores
    single {
        // DataStore permits one active instance per file in a process, so this stays a single
        // rather than a factory.
        androidContext().createDataStore(
            fileName = "friends-to-remind.json",
            serializer = ReferralFriendsToRemindCacheSerializer
        )
    }

    // Source
    single {
        CacheReferralDataSource(
            friendsToRemindDataStore = get()
        )
    }
    single {
        // Each qualifier string must match a factory name below exactly; a mismatch surfaces only
        // when this source is first resolved, not at startup.
        RemoteReferralDataSource(
            apiServiceFactory = ApiServiceFactory("BASE_RETROFIT_BUILDER"),
            mapCodeToDomain = get(named("mapper_referral_detail_code_response")),
            mapBannerToDomain = get(named("mapper_referral_detail_banner_response")),
            mapSocialShareToDomain = get(named("mapper_referral_detail_social_share_response")),
            claimedRewardsMapper = get(named("mapper_claimed_rewards_response")),
            referralCodeRewardsMapper = get(named("mapper_referral_input_response")),
            friendsProgressMapper = get(named("mapper_referral_detail_friends_progress_response"))
        )
    }

    // Repository
    single<IReferralRepository> {
        // Both get() calls resolve by type alone, which works because this module declares exactly
        // one cache source and one remote source.
        ReferralRepository(
            remoteDataSource = get(),
            cacheDataSource = get()
        )
    }

    // Mapper
    factory<Function1<*, *>>(named("mapper_referral_detail_code_response")) {
        ReferralCodeMapper()
    }
    factory<Function1<*, *>>(named("mapper_referral_detail_banner_response")) {
        ReferralBannerMapper()
    }
    factory<Function1<*, *>>(named("mapper_referral_detail_social_share_response")) {
        ReferralSocialShareMapper()
    }
    factory<Function1<*, *>>(named("mapper_referral_detail_friend_progress_response")) {
        ReferralFriendProgressMapper()
    }
    factory<Function1<*, *>>(named("mapper_referral_detail_friends_progress_response")) {
        // Builds on the single-friend mapper, so renaming that qualifier must be mirrored here.
        ReferralFriendsProgressMapper(
            referralFriendProgressMapper = get(
                named("mapper_referral_detail_friend_progress_response")
            )
        )
    }
    factory<Function1<*, *>>(named("mapper_claimed_rewards_response")) {
        ClaimedRewardsMapper()
    }
    // RemoteReferralDataSource receives this mapper as its referralCodeRewardsMapper.
    factory<Function1<*, *>>(named("mapper_referral_input_response")) {
        ReferralCodeRewardsMapper()
    }
}

/**
 * dataStoreFile places the file under the app's files/datastore directory, and produceFile defers
 * that lookup until the store first needs it.
 */
private fun <T> Context.createDataStore(
    fileName: String,
    serializer: Serializer<T>
) = DataStoreFactory.create(
    serializer = serializer,
    produceFile = { dataStoreFile(fileName) }
)
