/*
 * Carries a role-access event; every field defaults to null, so any key may be missing.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * user and message are typed Any?, so Moshi leaves them as plain maps, lists, strings, numbers or
 * booleans.
 */
@JsonClass(generateAdapter = true)
data class LiveRoleAccessEventResponse(
    @Json(name = "access_role") val access: List<LiveRoleAccessResponse>? = null,
    val user: Any? = null,
    @Json(name = "user_message") val message: Any? = null,
    val eventType: String? = null
)
