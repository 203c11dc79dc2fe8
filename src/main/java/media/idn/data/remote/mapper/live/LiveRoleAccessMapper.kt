package media.idn.data.remote.mapper.live

import media.idn.data.remote.model.live.LiveRoleAccessResponse
import media.idn.domain.model.live.LiveRoleAccess

/** An access role the room gives the user: moderator, or muted in chat. Other roles give null. */
internal object LiveRoleAccessMapper {

    fun map(response: LiveRoleAccessResponse): LiveRoleAccess? {
        val actor = response.actor?.let { LiveRoleAccess.Actor(it.uuid, it.name) }
            ?: LiveRoleAccess.Actor("", "")
        return when (response.id) {
            LiveRoleAccess.ID_MODERATOR ->
                LiveRoleAccess.Moderator(LiveRoleAccess.Moderator.Type.byId(response.type), actor)
            LiveRoleAccess.ID_CHAT_MUTED ->
                LiveRoleAccess.ChatMuted(LiveRoleAccess.ChatMuted.Type.byId(response.type), actor)
            else -> null
        }
    }
}
