package media.idn.live.framework.mapper.room

import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.model.live.LiveGiftEvent
import media.idn.live.presentation.room.IChatDataView
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.LiveRoomGiftDataView

/** A room's chat and gift events as the room's chat list and gift views show them. */
object LiveRoomChatMapper {

    fun map(event: LiveChatEvent, isStreamer: Boolean): LiveRoomChatDataView =
        LiveRoomChatDataView(
            message = event.message,
            isLinkClickable = isStreamer,
            user = LiveRoomChatDataView.User(
                uuid = event.user.uuid,
                nickname = event.user.nickname,
                name = event.user.name,
                avatar = event.user.avatar,
                colorCode = event.user.color,
                role = if (isStreamer) IChatDataView.Role.Streamer else null,
            ),
        )

    fun mapGift(event: LiveGiftEvent, receivedAt: Long): LiveRoomGiftDataView =
        LiveRoomGiftDataView(
            user = LiveRoomGiftDataView.User(
                uuid = event.user.uuid,
                name = event.user.name,
                avatar = event.user.avatar,
                avatarFrame = null,
            ),
            gift = LiveRoomGiftDataView.Gift(
                slug = event.gift.slug,
                name = event.gift.name,
                animation = LiveRoomGiftDataView.Gift.Animation(
                    small = event.gift.smallAnimation,
                    large = event.gift.largeAnimation,
                    themeColor = event.gift.themeColor.orEmpty(),
                ),
                value = LiveRoomGiftDataView.Gift.Value(event.gift.gold ?: 0, event.gift.points ?: 0),
                weight = event.gift.weight ?: 0,
                type = event.gift.type,
            ),
            badge = null,
            receivedAt = receivedAt,
        )
}
