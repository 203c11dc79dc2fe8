/*
 * Describes one possible quiz outcome; combinations is a nullable list of nullable Ints, so
 * callers must tolerate null entries as well as a missing list.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

data class FinalResultItemResponse(

	@Json(name = "combinations")
	val combinations: List<Int?>? = null,

	@Json(name = "description")
	val description: String? = null,

	@Json(name = "id")
	val id: Int? = null,

	@Json(name = "image")
	val image: String? = null,

	@Json(name = "percent")
	val percent: Int? = null
)
