package media.idn.data.remote.model

import com.squareup.moshi.Json

/**
 * Body of an HTTP error answer.
 */
data class ErrorResponse(
    @Json(name = "status")
    val status: Int? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "message")
    val message: String? = null
)
