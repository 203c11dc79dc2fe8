package media.idn.domain.model.live

sealed class LiveRoleAccess {

    companion object {
        /**
         * Shared with Moderator.Type.MODERATOR, so changing it also changes which id byId matches.
         */
        const val ID_MODERATOR = "moderator"
        const val ID_CHAT_MUTED = "chat_muted"
    }

    /**
     * Actor does not extend LiveRoleAccess, so it is never a case in a when over this sealed type.
     */
    data class Actor(
        val uuid: String,
        val name: String,
    )

    data class Moderator(
        val type: Type,
        val actor: Actor,
    ) : LiveRoleAccess() {
        enum class Type(val id: String) {
            ADMIN(id = "admin"),
            MODERATOR(id = ID_MODERATOR),
            STREAMER(id = "streamer");

            companion object {
                /** Returns the entry with the given id, or [MODERATOR] when none matches. */
                fun byId(id: String?): Type = entries.firstOrNull { it.id == id } ?: MODERATOR
            }
        }
    }

    data class ChatMuted(
        val type: Type,
        val actor: Actor,
    ) : LiveRoleAccess() {
        enum class Type(val id: String) {
            CHANNEL(id = "channel"),
            GLOBAL(id = "global");

            companion object {
                /** Returns the entry with the given id, or [CHANNEL] when none matches. */
                fun byId(id: String?): Type = entries.firstOrNull { it.id == id } ?: CHANNEL
            }
        }
    }
}
