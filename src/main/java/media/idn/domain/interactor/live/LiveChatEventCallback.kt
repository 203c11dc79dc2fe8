/*
 * Adapts chat activity for a repository listener. The event overload gives each LiveChatEvent's
 * user a color from the session's chat config, caches that color in the session under the user's
 * uuid joined to the room id, and then forwards every event. The room-id overload reports the join
 * before launching session.joinRoom on an IO coroutine in the session scope.
 */
package media.idn.domain.interactor.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.idn.domain.model.getData
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.repository.live.ILiveChatRepository

class LiveChatEventCallback(
    private val session: LiveChatSession,
    private val listener: ILiveChatRepository.EventListener
) {

    // Event
    operator fun invoke(event: ILiveEvent) {
        var event = event
        if (event is LiveChatEvent) {
            val roomId = session.roomId
            val userColors = session.liveRoomChatConfig.userColorsResult.getData()
                ?.takeIf { it.isNotEmpty() } ?: listOf("#ed2227")
            val cacheKey = event.user.uuid + roomId
            // Each user keeps the same color for the room once picked
            val userColor = session.chatCache.getOrPut(cacheKey) {
                // Example: with three colors and a key hash of -7, abs gives 7 and 7 % 3 = 1,
                // which picks the second color.
                val index = Math.abs(cacheKey.hashCode()) % userColors.size
                userColors[index]
            }
            val user = event.user.copy(color = userColor)
            event = event.copy(user = user)
        }
        listener.onEventReceived(event)
    }

    // Connect
    operator fun invoke(roomId: String) {
        listener.onChatJoined(roomId)
        session.scope.launch(Dispatchers.IO) {
            session.joinRoom(listener)
        }
    }
}
