/*
 * Models a live system event: an optional user with avatar, tier levels and entrance effect, and a
 * required system block carrying a type string, optional message and value, and a hidden flag.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveSystemEventResponse(
    val user: User? = null,
    val system: System
) {
    @JsonClass(generateAdapter = true)
    data class User(
        val uuid: String?,
        val name: String,
        @Json(name = "avatar_url") val avatar: String?,
        @Json(name = "level_tier") val tierLevel: Int?,
        @Json(name = "streamer_level_tier") val streamerTierLevel: Int?,
        @Json(name = "entrance_effect") val elteTor: LiveElteTorResponse?,
    )

    @JsonClass(generateAdapter = true)
    data class System(
        @Json(name = "is_hide") val isHidden: Boolean = true,
        val type: String,
        val message: String? = null,
        val value: String? = null
    )

    companion object {
        /**
         * Named key strings for system, gift, chat and letter events.
         */
        const val KEY_SYSTEM = "system"
        const val KEY_GIFT = "gift"
        const val KEY_CHAT = "chat"
        const val KEY_LETTER = "letter"
    }
}
