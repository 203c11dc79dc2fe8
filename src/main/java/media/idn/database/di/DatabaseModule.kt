package media.idn.database.di

import org.koin.dsl.module

val databaseModule = module {
    // One database instance is shared, and each DAO below comes from it.
    single { get<DatabaseProvider>().getDatabase() }
    single {
        get<AppDatabase>().quizHomeDao()
    }

    single {
        get<AppDatabase>().quizTypeDao()
    }
}
