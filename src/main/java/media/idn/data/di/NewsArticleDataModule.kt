package media.idn.data.di

import media.idn.data.cache.source.article.CacheArticleDataSource
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.article.RemoteArticleDataSource
import media.idn.data.remote.source.article.RemoteArticleLegacyDataSource
import media.idn.data.repository.article.ArticleConfigRepository
import media.idn.data.repository.article.ArticleRepository
import media.idn.domain.repository.article.IArticleConfigRepository
import media.idn.domain.repository.article.IArticleRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The news article data: its remote sources and repositories (the news home's are in the data
 * module). The article repository is a single, so the swipe preview's per-session cache is shared
 * by every screen of a session.
 */
val newsArticleDataModule: Module = module {
    single { RemoteArticleDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
    single { RemoteArticleLegacyDataSource(ApiServiceFactory("BASE_RETROFIT_BUILDER")) }
    single { CacheArticleDataSource(get()) }
    single<IArticleRepository> { ArticleRepository(get(), get(), get()) }
    single<IArticleConfigRepository> { ArticleConfigRepository(get()) }
}
