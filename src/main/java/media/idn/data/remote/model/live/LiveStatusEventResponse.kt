/*
 * Carries a live status event as one required status string.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveStatusEventResponse(
    val status: String
)
