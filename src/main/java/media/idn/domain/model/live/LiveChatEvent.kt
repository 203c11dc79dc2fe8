package media.idn.domain.model.live

data class LiveChatEvent(
    val user: String? = null,
    val isBubble: Boolean? = null,
    val isPinned: Boolean? = null,
    val message: String? = null
) {
    class User {
        // positional calls with [8] args
    }
}
