package media.idn.account.di

import org.koin.dsl.module

/**
 * The DeeplinkFeature getters resolve their dependencies from Koin on each call, not when the
 * single is created, so missing definitions only fail at first use.
 */
val authSchemeDeeplinkModule = module {

    single<DeeplinkFeature> { object : DeeplinkFeature {

        override fun getBlockRepository(): BlockRepository {
            return get()
        }

        override fun getFollowingRepository(): FollowingRepository {
            return get()
        }

        override fun getAuthService(): AuthService {
            return get()
        }
    } }
}
