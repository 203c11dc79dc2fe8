/*
 * Converts a domain LiveRoom and an optional tier into the waiting room's room model.
 */
package media.idn.live.framework.mapper.room.audience

import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.user.tier.UserTier
import media.idn.live.presentation.room.audience.waiting.LiveAudienceWaitingRoomDataView

/**
 * roomId falls back to the slug when roomIdentifier is null, so a room with slug s1 and no
 * identifier gets roomId s1. isReminded is false when isNotified is null. The streamer's uuid
 * fills both id and accountSlug, and with no tier the frame, tier name and icon are null.
 */
object LiveAudienceWaitingRoomMapper {

    /** The room for the waiting room; the streamer's tier gives the bubble's frame and label. */
    fun map(room: LiveRoom, tier: UserTier?): LiveAudienceWaitingRoomDataView.Room =
        LiveAudienceWaitingRoomDataView.Room(
            slug = room.slug,
            roomId = room.roomIdentifier ?: room.slug,
            title = room.title,
            imageUrl = room.thumbnail,
            scheduledAt = room.scheduledAt,
            publishedAt = room.liveAt,
            isReminded = room.isNotified ?: false,
            category = LiveAudienceWaitingRoomDataView.Category(room.category.slug, room.category.name),
            streamer = LiveAudienceWaitingRoomDataView.Streamer(
                id = room.streamer.uuid,
                accountSlug = room.streamer.uuid,
                username = room.streamer.username,
                name = room.streamer.name,
                avatar = room.streamer.avatar,
                avatarFrame = tier?.avatarFrame,
                tierName = tier?.name,
                tierIcon = tier?.icon,
                isFollow = room.streamer.isFollowing,
            ),
        )
}
