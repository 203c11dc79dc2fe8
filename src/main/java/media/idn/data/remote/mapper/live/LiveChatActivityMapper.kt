/*
 * Builds a LiveChatEvent from a chat event response plus a sender colour that the caller supplies,
 * splitting the response into its user part and its chat part.
 */
package media.idn.data.remote.mapper.live

import media.idn.data.remote.model.live.LiveChatEventResponse
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveChatEvent

/** A room's chat message, with the colour its sender's name is shown in when one is given. */
internal object LiveChatActivityMapper {

    /**
     * A missing sender uuid becomes an empty string, and nickname is always null. The numeric
     * label is resolved through ILiveEvent.UserLabel.byId.
     */
    fun map(response: LiveChatEventResponse, color: String?): LiveChatEvent = LiveChatEvent(
        user = LiveChatEvent.User(
            uuid = response.user.uuid.orEmpty(),
            name = response.user.name,
            nickname = null,
            avatar = response.user.avatar,
            tierLevel = response.user.tierLevel,
            streamerTierLevel = response.user.streamerTierLevel,
            color = color,
            label = ILiveEvent.UserLabel.byId(response.user.label),
        ),
        isBubble = response.chat.isBubbleChat,
        isPinned = response.chat.isPinned,
        message = response.chat.message,
    )
}
