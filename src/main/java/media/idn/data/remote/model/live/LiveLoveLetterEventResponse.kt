/*
 * Holds a love-letter event from a live session as Moshi JSON models: the sending user and a
 * letter with its message, recipient and type. @JsonClass makes Moshi look up the adapter named
 * after each class, such as LiveLoveLetterEventResponse_LetterJsonAdapter for Letter.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveLoveLetterEventResponse(
    val user: User,
    val letter: Letter,
) {
    @JsonClass(generateAdapter = true)
    data class User(
        val uuid: String,
        val name: String
    )

    @JsonClass(generateAdapter = true)
    data class Letter(
        val message: String,
        val recipient: Recipient,
        val type: Type,
    )

    @JsonClass(generateAdapter = true)
    data class Recipient(
        val uuid: String,
        val name: String,
        @Json(name = "avatar_url") val avatar: String,
        @Json(name = "level_tier") val tierLevel: Int?,
        @Json(name = "streamer_level_tier") val streamerTierLevel: Int?
    )

    @JsonClass(generateAdapter = true)
    data class Type(
        val slug: String,
        val name: String
    )
}
