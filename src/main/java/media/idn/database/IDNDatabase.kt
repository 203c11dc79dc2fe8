package media.idn.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import media.idn.database.converter.QuizSnapshotConverter
import media.idn.database.dao.HomeQuizDao
import media.idn.database.dao.QuizTypeDao
import media.idn.database.entity.QuizAuthorEntity
import media.idn.database.entity.QuizCategoryEntity
import media.idn.database.entity.QuizHomeEntity
import media.idn.database.entity.QuizTypeEntity

/**
 * The Room database that caches the quiz home; a home quiz keeps its category and author as JSON
 * snapshots.
 */
@Database(
    entities = [
        QuizHomeEntity::class,
        QuizTypeEntity::class,
        QuizAuthorEntity::class,
        QuizCategoryEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
@TypeConverters(QuizSnapshotConverter::class)
abstract class IDNDatabase : RoomDatabase(), IDatabase {

    abstract override fun quizHomeDao(): HomeQuizDao

    abstract override fun quizTypeDao(): QuizTypeDao
}
