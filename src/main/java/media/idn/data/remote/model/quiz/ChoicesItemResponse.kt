/*
 * Describes one quiz choice: its choice_id, label and content, plus an answer Boolean flag.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

data class ChoicesItemResponse(
    @Json(name = "answer")
    val answer: Boolean? = null,
    @Json(name = "choice_id")
    val choiceId: Int? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "label")
    val label: String? = null
)
