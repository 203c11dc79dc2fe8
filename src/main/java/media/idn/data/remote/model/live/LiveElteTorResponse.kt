package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A user's entrance effect in a room: its colours, picture, caption and size ("s", "m", "l"). */
@JsonClass(generateAdapter = true)
data class LiveElteTorResponse(
    @Json(name = "bg_color") val bgColor: String,
    @Json(name = "txt_color") val txtColor: String,
    val image: String?,
    val text: String,
    val type: String?,
)
