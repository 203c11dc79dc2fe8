/*
 * Gives Room the two-way text mapping for the category and author snapshots stored in a home quiz
 * row, through one Gson instance per converter.
 */
package media.idn.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import media.idn.database.entity.QuizAuthorSnapshot
import media.idn.database.entity.QuizCategorySnapshot

/**
 * Stores the category and author snapshots of a home quiz as JSON text.
 */
class QuizSnapshotConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromCategory(category: QuizCategorySnapshot): String = gson.toJson(category)

    /**
     * Gson ignores JSON fields the class lacks and leaves absent ones at their defaults, so rows
     * written before a snapshot change still load.
     */
    @TypeConverter
    fun toCategory(json: String): QuizCategorySnapshot = gson.fromJson(json, QuizCategorySnapshot::class.java)

    @TypeConverter
    fun fromAuthor(author: QuizAuthorSnapshot): String = gson.toJson(author)

    @TypeConverter
    fun toAuthor(json: String): QuizAuthorSnapshot = gson.fromJson(json, QuizAuthorSnapshot::class.java)
}
