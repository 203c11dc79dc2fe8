/*
 * Holds the parsed quiz payload: the questions, the possible final results and two totals, with
 * every field and list element allowed to be null.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

data class DataResponse(

	@Json(name = "final_result")
	val finalResult: List<FinalResultItemResponse?>? = null,

	@Json(name = "questions")
	val questions: List<QuestionsItemResponse?>? = null,

	@Json(name = "total_choices")
	val totalChoices: Int? = null,

	@Json(name = "total_questions")
	val totalQuestions: Int? = null
)
