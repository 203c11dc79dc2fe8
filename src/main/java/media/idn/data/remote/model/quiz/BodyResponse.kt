/*
 * Pairs a JSON type string with a nested DataResponse payload.
 */
package media.idn.data.remote.model.quiz

import com.squareup.moshi.Json

data class BodyResponse(
    @Json(name = "data")
    val data: DataResponse? = null,
    @Json(name = "type")
    val type: String? = null
)
