package media.idn.database.di

import android.content.Context
import androidx.room.Room
import media.idn.database.IDNDatabase

/**
 * Opens the app database; one instance is kept by the database module.
 */
class DatabaseProvider(private val context: Context) {

    fun getDatabase(): IDNDatabase =
        Room.databaseBuilder(context, IDNDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()

    private companion object {
        // The database file name on disk
        const val DATABASE_NAME = "idn-times"
    }
}
