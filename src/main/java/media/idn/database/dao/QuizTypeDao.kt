/*
 * Room access for the cached quiz type list. It inserts with replace on a key clash, deletes
 * everything, and offers a combined replace that runs both.
 */
package media.idn.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import media.idn.database.entity.QuizTypeEntity

@Dao
interface QuizTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<QuizTypeEntity>)

    @Query("DELETE FROM QuizTypeEntity")
    suspend fun clearAll()

    // Replaces the whole cached quiz type list in one transaction
    @Transaction
    suspend fun deleteThenInsertAll(items: List<QuizTypeEntity>) {
        // Clearing first removes types missing from the new list, which REPLACE alone would keep.
        clearAll()
        insertAll(items)
    }
}
