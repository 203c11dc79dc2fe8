/*
 * Converts a LiveRoomPlus and the streamer's optional tier into the preview page's room model in
 * one call.
 */
package media.idn.live.framework.mapper.plus

import media.idn.domain.model.live.LiveRoomPlus
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.live.presentation.plus.LivePlusPreviewDataView

/** A Plus room's preview as the preview page shows it, with its streamer's tier badge. */
object LivePlusPreviewMapper {

    /**
     * Mostly a field copy with renames: roomId becomes roomIdentifier, totalViewers viewCount,
     * maxAudience audienceQuota, exp expRewards and order transaction. badgeIcon is null when no
     * tier is given, and the price is split into value and currency.
     */
    fun toDataView(room: LiveRoomPlus, streamerTier: StreamerTier?) = LivePlusPreviewDataView.Room(
        slug = room.slug,
        roomIdentifier = room.roomId,
        title = room.title,
        coverUrl = room.coverUrl,
        category = room.category,
        streamer = LivePlusPreviewDataView.Room.LiveStreamer(
            uuid = room.streamer.uuid,
            username = room.streamer.username,
            name = room.streamer.name,
            avatar = room.streamer.avatar,
            badgeIcon = streamerTier?.icon,
        ),
        liveAt = room.liveAt,
        scheduledAt = room.scheduledAt,
        viewCount = room.totalViewers,
        audienceQuota = room.maxAudience,
        expRewards = room.exp,
        description = room.description,
        price = LivePlusPreviewDataView.Room.Price(room.price.value, room.price.currency),
        status = room.status,
        transaction = room.order,
    )
}
