/*
 * Author data held inside each QuizHomeEntity, without a table of its own.
 */
package media.idn.database.entity

data class QuizAuthorSnapshot(
    val id: Int = 0,
    val name: String,
    val image: String,
)
