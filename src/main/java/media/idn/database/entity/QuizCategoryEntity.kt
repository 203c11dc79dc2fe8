/*
 * Room table of quiz categories keyed by id, with name and slug.
 */
package media.idn.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class QuizCategoryEntity(
    @PrimaryKey val id: Int = 0,
    val name: String,
    val slug: String,
)
