package media.idn.domain.model.user

class Notification {
    // positional calls with [7] args
    data class NotificationDetail(
        val action: String? = null,
        val body: String? = null,
        val createdAt: String? = null,
        val notifier: List<Any>? = null
    )

    data class Notifier(
        val avatar: String? = null,
        val followed: String? = null,
        val name: String? = null,
        val username: String? = null
    )
}
