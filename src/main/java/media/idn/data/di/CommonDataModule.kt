/*
 * Registers the common data layer as Koin singletons: the remote source built from a named
 * ApiServiceFactory, the speed source, and two repositories bound to their domain interfaces.
 */
package media.idn.data.di

import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.common.InternetSpeedDataSource
import media.idn.data.remote.source.common.RemoteCommonDataSource
import media.idn.data.repository.common.CommonRepository
import media.idn.data.repository.common.InternetSpeedRepository
import media.idn.domain.repository.common.ICommonRepository
import media.idn.domain.repository.common.IInternetSpeedRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/** Static content, link types, top-up notices and the connection speed test. */
internal val commonDataModule = module {
    single { RemoteCommonDataSource(ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
    // singleOf builds the instance with its constructor arguments resolved from Koin.
    singleOf(::InternetSpeedDataSource)
    singleOf(::CommonRepository) bind ICommonRepository::class
    singleOf(::InternetSpeedRepository) bind IInternetSpeedRepository::class
}
