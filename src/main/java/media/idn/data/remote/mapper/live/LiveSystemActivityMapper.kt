package media.idn.data.remote.mapper.live

import media.idn.data.remote.model.live.LiveSystemEventResponse
import media.idn.domain.model.live.ILiveEvent
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveSystemEvent

/**
 * A room's system event by its type: an announcement or system message, the streamer's muted
 * audio or paused video (the video-state values), the viewer id watermark, an unpinned chat, a
 * kick, or a user joining. Unknown types give null.
 */
internal object LiveSystemActivityMapper {

    fun map(response: LiveSystemEventResponse): ILiveEvent? {
        val system = response.system
        val value = system.value
        return when (system.type) {
            "announcement" -> LiveSystemEvent.Announcement(system.message.orEmpty())
            "system-message" -> LiveSystemEvent.SystemMessage(system.message.orEmpty())
            LiveRoom.VideoState.MUTED_AUDIO.value -> LiveSystemEvent.AudioMuted(value.toBoolean())
            LiveRoom.VideoState.PAUSED_VIDEO.value -> LiveSystemEvent.VideoPaused(value.toBoolean())
            "show-id" -> LiveSystemEvent.ShowId(value?.toLongOrNull() ?: 0L)
            "unpin-chat" -> LiveSystemEvent.ChatUnpinned
            "kick" -> LiveSystemEvent.RoomKicked
            "join" -> LiveSystemEvent.UserJoined(
                message = system.message.orEmpty(),
                user = response.user?.let {
                    LiveSystemEvent.User(it.uuid, it.name, it.avatar, it.tierLevel, it.streamerTierLevel)
                },
                elteTor = response.user?.elteTor?.let { effect ->
                    LiveElteTor.Type.byId(effect.type)?.let { type ->
                        LiveElteTor(effect.bgColor, effect.txtColor, effect.image, effect.text, type)
                    }
                },
            )
            else -> null
        }
    }
}
