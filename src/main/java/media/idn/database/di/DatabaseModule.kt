/*
 * Koin registrations that build one database through DatabaseProvider and expose its quiz DAOs as
 * singletons resolved from that shared instance.
 */
package media.idn.database.di

import media.idn.database.IDNDatabase as AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single { DatabaseProvider(androidContext()) }
    single { get<DatabaseProvider>().getDatabase() }
    single {
        get<AppDatabase>().quizHomeDao()
    }

    single {
        get<AppDatabase>().quizTypeDao()
    }
}
