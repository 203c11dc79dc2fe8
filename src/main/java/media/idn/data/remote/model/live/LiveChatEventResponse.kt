/*
 * A chat message event in a live room: the sender, the chat and, optionally, the room id.
 */
package media.idn.data.remote.model.live

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatEventResponse(
    val user: LiveChatEventResponse.User,
    val chat: LiveChatEventResponse.Chat,
    @Json(name = "room_id") val roomId: String? = null
) {

    /**
     * pinned and message are required, while bubble_chat and the message id may be missing.
     */
    @JsonClass(generateAdapter = true)
    data class Chat(
        val id: String? = null,
        @Json(name = "bubble_chat") val isBubbleChat: Boolean? = null,
        @Json(name = "pinned") val isPinned: Boolean,
        val message: String
    )

    /**
     * Only the name is required; the avatar, label and both tier levels, read from level_tier and
     * streamer_level_tier, may be missing.
     */
    @JsonClass(generateAdapter = true)
    data class User(
        val uuid: String? = null,
        val name: String,
        @Json(name = "avatar_url") val avatar: String? = null,
        @Json(name = "level_tier") val tierLevel: Int? = null,
        @Json(name = "streamer_level_tier") val streamerTierLevel: Int? = null,
        val label: String? = null
    )
}
