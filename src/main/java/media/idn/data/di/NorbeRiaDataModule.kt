/*
 * Registers the short movie data layer: remote and cache sources as singletons, and
 * NorbeRiaRepository exposed as IShortMovieRepository.
 */
package media.idn.data.di

import media.idn.data.cache.source.shortMovie.CacheNorbeRiaDataSource
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.shortMovie.RemoteNorbeRiaDataSource
import media.idn.data.repository.shortMovie.NorbeRiaRepository
import media.idn.domain.repository.shortMovie.IShortMovieRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

internal val norbeRiaDataModule = module {
    // androidContext() needs Koin to be started with an Android context; without one, resolving
    // this source fails on first request.
    single { RemoteNorbeRiaDataSource(androidContext(), ApiServiceFactory("NEW_IDN_RETROFIT_BUILDER")) }
    single { CacheNorbeRiaDataSource(get()) }
    // One NorbeRiaRepository for the whole Koin application, created on first request.
    singleOf(::NorbeRiaRepository) bind IShortMovieRepository::class
}
