/*
 * Room row for one cached home quiz; category and author are stored as snapshot values, not
 * foreign keys.
 */
package media.idn.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class QuizHomeEntity(
    @PrimaryKey val id: Int = 0,
    val title: String,
    val slug: String,
    val coverUrl: String,
    val playCount: Int,
    val releaseDate: Long,
    val updatedAt: Long,
    val category: QuizCategorySnapshot,
    val author: QuizAuthorSnapshot,
)
