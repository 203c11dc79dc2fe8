/*
 * Maps one quiz question from JSON through the @Json key names, carrying its choices, question
 * text, image and result text, where any value may be null.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

/**
 * The three type fields stay raw strings, so any value the server sends parses without error and
 * is left for callers to check.
 */
data class QuestionsItemResponse(

	@Json(name = "choices")
	val choices: List<ChoicesItemResponse?>? = null,

	@Json(name = "choice_type")
	val choiceType: String? = null,

	@Json(name = "image")
	val image: String? = null,

	@Json(name = "question_content")
	val questionContent: String? = null,

	@Json(name = "question_title")
	val questionTitle: String? = null,

	@Json(name = "question_type")
	val questionType: String? = null,

	@Json(name = "result_content")
	val resultContent: String? = null,

	@Json(name = "result_title")
	val resultTitle: String? = null,

	@Json(name = "result_type")
	val resultType: String? = null
)
