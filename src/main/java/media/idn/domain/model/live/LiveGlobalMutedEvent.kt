package media.idn.domain.model.live

/**
 * A user was muted in every room's chat; roomId is the room the mute was made in.
 */
data class LiveGlobalMutedEvent(
    val roomId: String?,
    override val access: List<LiveRoleAccess>,
    override val user: User?,
    override val message: Message?,
) : LiveRoleAccessEvent(access, user, message)
