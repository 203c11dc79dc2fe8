/*
 * Data model for a single role-access entry: JSON "access_role_id" maps to id and "created_by"
 * maps to actor, whose uuid and name are required.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveRoleAccessResponse(
    @Json(name = "access_role_id") val id: String,
    val type: String?,
    @Json(name = "created_by") val actor: Actor?,
) {
    
    @JsonClass(generateAdapter = true)
    data class Actor(
        val uuid: String,
        val name: String,
    )
}
