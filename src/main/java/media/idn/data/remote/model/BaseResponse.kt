package media.idn.data.remote.model

import com.squareup.moshi.Json

/**
 * The API's envelope: every answer carries its status, a title and message for the user, and the
 * payload under "data".
 */
data class BaseResponse<T>(
    @Json(name = "status")
    val status: Int? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "data")
    val data: T? = null
)
