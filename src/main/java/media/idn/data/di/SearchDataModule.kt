/*
 * Registers the search data sources and repository in Koin as singletons, each bound to its
 * interface type, so the repository gets the remote, legacy remote and cache sources by type
 * through get().
 */
package media.idn.data.di

import media.idn.data.base.source.search.ISearchDataSource
import media.idn.data.cache.source.search.CacheSearchDataSource
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.search.RemoteSearchDataSource
import media.idn.data.remote.source.search.RemoteSearchLegacyDataSource
import media.idn.data.repository.search.SearchRepository
import media.idn.domain.repository.search.ISearchRepository
import org.koin.dsl.module

/** Search: results and recommendations from the API, recent keywords on the device. */
val searchDataModule = module {
    // The two remote sources are built from different named Retrofit builders.
    single<ISearchDataSource.Remote> { RemoteSearchDataSource(ApiServiceFactory("IDN_RETROFIT_BUILDER")) }
    single<ISearchDataSource.RemoteLegacy> { RemoteSearchLegacyDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
    single<ISearchDataSource.Cache> { CacheSearchDataSource(get()) }
    // Each get() is resolved by the parameter type it fills, and the three sources are bound to
    // distinct interface types.
    single<ISearchRepository> { SearchRepository(get(), get(), get()) }
}
