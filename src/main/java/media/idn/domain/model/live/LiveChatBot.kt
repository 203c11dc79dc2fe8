package media.idn.domain.model.live

/**
 * The chat's bot accounts, by role; a role the config does not name is null.
 */
data class LiveChatBot(
    val chat: String?,
    val executor: String?,
    val security: String?,
)
