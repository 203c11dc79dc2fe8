/*
 * Holds the access_role list returned when joining a live session.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveJoinResponse(
    @Json(name = "access_role") val access: List<LiveRoleAccessResponse>
)
