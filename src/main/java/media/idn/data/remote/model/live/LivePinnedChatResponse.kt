package media.idn.data.remote.model.live

import com.squareup.moshi.Json

/** The chat pinned in a room and who wrote it. */
data class LivePinnedChatResponse(
    val user: User,
    val message: String,
) {
    data class User(
        val uuid: String,
        val name: String,
        @Json(name = "avatar_url")
        val avatar: String?,
        val label: String?,
    )
}
