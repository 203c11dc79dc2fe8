/*
 * Builds the entrance display model from a joined user, their elteTor and optional tiers. The
 * badge uses the user's tier first, then the streamer tier.
 */
package media.idn.live.framework.mapper.room

import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.live.LiveSystemEvent
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.model.user.tier.UserTier
import media.idn.live.presentation.room.LiveRoomEntranceDataView

/** A viewer's entrance (a joined event carrying their entrance effect) as the room's entrance views show it. */
object LiveRoomSystemEventMapper {

    /**
     * The avatar frame comes only from tier, so a viewer with only a streamer tier gets a badge
     * but no frame. Caption, animation, colours and type all come from elteTor.
     */
    fun map(user: LiveSystemEvent.User, elteTor: LiveElteTor, tier: UserTier?, streamerTier: StreamerTier?): LiveRoomEntranceDataView =
        LiveRoomEntranceDataView(
            user = LiveRoomEntranceDataView.User(user.uuid, user.name, user.avatar, tier?.avatarFrame),
            badge = tier?.let { LiveRoomEntranceDataView.Badge.Tier(it.name, it.icon, listOf(it.colors.badge), it.colors.badgeStroke) }
                ?: streamerTier?.let { LiveRoomEntranceDataView.Badge.Tier(it.name, it.icon, listOf(it.color.badgeColor), it.color.badgeStrokeColor) },
            caption = elteTor.caption,
            animationUrl = elteTor.animatedImage,
            theme = LiveRoomEntranceDataView.Theme(elteTor.bgColor, elteTor.strokeColor),
            type = elteTor.type,
        )
}
