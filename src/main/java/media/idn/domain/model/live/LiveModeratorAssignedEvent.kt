package media.idn.domain.model.live

/**
 * A user was made (or stopped being) a moderator of the room.
 */
data class LiveModeratorAssignedEvent(
    override val access: List<LiveRoleAccess>,
    override val user: User?,
    override val message: Message?,
) : LiveRoleAccessEvent(access, user, message)
