/*
 * currentPage and totalPages tell whether another page follows, totalUnread counts unread items,
 * and notifications default to empty.
 */
package media.idn.data.remote.model.user

import com.squareup.moshi.Json

/** One page of the signed-in user's notifications. */
data class NotificationResponse(
    @Json(name = "current_page") val currentPage: Int,
    val notifications: List<Item> = emptyList(),
    @Json(name = "total_pages") val totalPages: Int,
    @Json(name = "total_unread") val totalUnread: Int,
) {
    /**
     * Item is one notification; notifier may be null or list several users, and createdAt is a
     * Long timestamp.
     */
    data class Item(
        val action: String,
        val body: String,
        @Json(name = "created_at") val createdAt: Long,
        val notifier: List<Notifier>? = null,
        @Json(name = "random_key") val randomKey: String,
        val status: String,
        val type: String,
        val title: String,
    )

    /**
     * Notifier is a user shown on the notification, with whether that user is followed.
     */
    data class Notifier(
        val avatar: String,
        @Json(name = "is_followed") val isFollowed: Boolean,
        val name: String,
        val username: String,
    )
}
