package media.idn.domain.model.user

/**
 * One page of the user's notifications with the paging and unread counts.
 */
data class Notification(
    val currentPage: Int,
    val notifications: List<NotificationDetail>,
    val totalPages: Int,
    val totalUnread: Int,
) {
    /**
     * notifier lists who caused the notification; absent for system notifications.
     */
    data class NotificationDetail(
        val action: String,
        val body: String,
        val createdAt: Long,
        val notifier: List<Notifier>?,
        val randomKey: String,
        val status: String,
        val type: String,
        val title: String,
    )

    data class Notifier(
        val avatar: String,
        val followed: Boolean,
        val name: String,
        val username: String,
    )
}
