/*
 * Room access for cached home quiz rows; callers refresh them through the combined
 * delete-then-insert method.
 */
package media.idn.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import media.idn.database.entity.QuizHomeEntity

@Dao
interface HomeQuizDao {
    /**
     * REPLACE overwrites any row sharing an id, so the last duplicate in a list wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<QuizHomeEntity>)

    @Query("DELETE FROM QuizHomeEntity")
    suspend fun clearAll()

    // Replaces the whole cached home quiz list in one transaction
    @Transaction
    suspend fun deleteThenInsertAll(items: List<QuizHomeEntity>) {
        clearAll()
        insertAll(items)
    }
}
