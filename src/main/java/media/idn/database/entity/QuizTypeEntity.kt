/*
 * Room table of quiz types keyed by id, with name and slug.
 */
package media.idn.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class QuizTypeEntity(
    @PrimaryKey val id: Int = 0,
    val name: String,
    val slug: String,
)
