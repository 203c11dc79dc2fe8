package media.idn.live.presentation.room.audience.waiting

import media.idn.core.base.IDataView

sealed class LiveAudienceWaitingRoomDataView : IDataView {
    /**
     * The scheduled room as the waiting room shows it. roomId is the room's identifier, which its
     * activity feed is subscribed by.
     */
    data class Room(
        val slug: String,
        val roomId: String,
        val title: String,
        val imageUrl: String,
        val scheduledAt: Long?,
        val publishedAt: Long?,
        val isReminded: Boolean,
        val category: Category,
        val streamer: Streamer,
    ) : LiveAudienceWaitingRoomDataView()

    data class Category(
        val slug: String,
        val name: String,
    )

    /** accountSlug is the account the follow action follows (the streamer's uuid). */
    data class Streamer(
        val id: String,
        val accountSlug: String,
        val username: String,
        val name: String,
        val avatar: String,
        val avatarFrame: String?,
        val tierName: String?,
        val tierIcon: String?,
        val isFollow: Boolean,
    )
}
