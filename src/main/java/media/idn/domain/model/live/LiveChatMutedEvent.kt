package media.idn.domain.model.live

/**
 * A user was muted in (or unmuted from) the room's chat.
 */
data class LiveChatMutedEvent(
    override val access: List<LiveRoleAccess>,
    override val user: User?,
    override val message: Message?,
) : LiveRoleAccessEvent(access, user, message)
