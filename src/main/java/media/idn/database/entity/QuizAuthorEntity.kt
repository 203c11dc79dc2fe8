/*
 * Room table of quiz authors keyed by id, holding name and image.
 */
package media.idn.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class QuizAuthorEntity(
    @PrimaryKey val id: Int = 0,
    val name: String,
    val image: String,
)
