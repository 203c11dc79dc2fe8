/*
 * Abstract base for live events that carry a list of role accesses, an optional user and an
 * optional message; subclasses may override each of the three properties.
 */
package media.idn.domain.model.live

abstract class LiveRoleAccessEvent(
    open val access: List<LiveRoleAccess>,
    open val user: User?,
    open val message: Message?,
) : ILiveEvent {

    data class User(
        val uuid: String,
        val name: String,
    )

    data class Message(
        val title: String?,
        val message: String,
    )
}
