package media.idn.data.di

import media.idn.data.cache.source.quiz.CacheQuizDataSource
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.source.quiz.LocalQuizDataSource
import media.idn.data.remote.source.quiz.RemoteQuizDataSource
import media.idn.data.repository.quiz.QuizRepository
import media.idn.domain.repository.quiz.IQuizRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Quizzes: the API source, the home list kept in the database (its DAO comes from
 * media.idn.database's module) and the in-memory ads counter.
 */
val quizDataModule = module {
    single { RemoteQuizDataSource(ApiServiceFactory("NEW_BASE_RETROFIT_BUILDER")) }
    singleOf(::LocalQuizDataSource)
    singleOf(::CacheQuizDataSource)
    single<IQuizRepository> { QuizRepository(get(), get(), get()) }
}
