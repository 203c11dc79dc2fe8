/*
 * Converts chat and gift events, and the viewer's own gift transaction, into the room's display
 * models. It keeps no state, so each result depends only on its arguments. Where both tiers are
 * taken, the badge uses the user tier when present, else the streamer tier, else none; either way
 * its colour is wrapped in a one-element list. Avatar frames come only from the user tier, and
 * only in chat and bubble chat. map takes the sender's role from the isStreamer flag, while
 * mapPinnedChat compares the sender's uuid with streamerUuid.
 */
package media.idn.live.framework.mapper.room

import media.idn.domain.model.account.Account
import media.idn.domain.model.live.LiveChatEvent
import media.idn.domain.model.live.LiveGiftEvent
import media.idn.domain.model.virtualGift.GiftTransaction
import media.idn.domain.model.user.streamer.StreamerTier
import media.idn.domain.model.user.tier.UserTier
import media.idn.live.presentation.room.IChatDataView
import media.idn.live.presentation.room.LiveRoomBubbleChatDataView
import media.idn.live.presentation.room.LiveRoomPinnedChatDataView
import media.idn.live.presentation.room.LiveRoomChatDataView
import media.idn.live.presentation.room.LiveRoomGiftDataView

/** A room's chat and gift events as the room's chat list and gift views show them. */
object LiveRoomChatMapper {

    /** A chat; the sender's tier (the user tier, else the streamer tier), when known, gives its badge and frame. */
    fun map(event: LiveChatEvent, isStreamer: Boolean, userTier: UserTier? = null, streamerTier: StreamerTier? = null): LiveRoomChatDataView =
        LiveRoomChatDataView(
            message = event.message,
            isLinkClickable = isStreamer,
            user = LiveRoomChatDataView.User(
                uuid = event.user.uuid,
                nickname = event.user.nickname,
                name = event.user.name,
                avatar = event.user.avatar,
                colorCode = event.user.color,
                avatarFrame = userTier?.avatarFrame,
                role = if (isStreamer) IChatDataView.Role.Streamer else null,
            ),
            badge = userTier?.let { LiveRoomChatDataView.Badge.Tier(it.name, it.icon, listOf(it.colors.badge), it.colors.badgeStroke) }
                ?: streamerTier?.let { LiveRoomChatDataView.Badge.Tier(it.name, it.icon, listOf(it.color.badgeColor), it.color.badgeStrokeColor) },
        )

    /** A bubble chat, in the sender's tier's bubble colours when it has them. */
    fun mapBubbleChat(event: LiveChatEvent, userTier: UserTier?, streamerTier: StreamerTier?): LiveRoomBubbleChatDataView =
        LiveRoomBubbleChatDataView(
            message = event.message,
            user = LiveRoomBubbleChatDataView.User(event.user.uuid, event.user.name, event.user.avatar, event.user.color, userTier?.avatarFrame),
            badge = userTier?.let { LiveRoomBubbleChatDataView.Badge.Tier(it.name, it.icon, listOf(it.colors.badge), it.colors.badgeStroke) }
                ?: streamerTier?.let { LiveRoomBubbleChatDataView.Badge.Tier(it.name, it.icon, listOf(it.color.badgeColor), it.color.badgeStrokeColor) },
            theme = userTier?.bubbleChat?.let { LiveRoomBubbleChatDataView.Theme(it.bgColor) },
        )

    /** The room's pinned chat; the streamer's own shows as theirs. */
    fun mapPinnedChat(event: LiveChatEvent, streamerUuid: String): LiveRoomPinnedChatDataView =
        LiveRoomPinnedChatDataView(
            message = event.message,
            user = LiveRoomPinnedChatDataView.User(
                uuid = event.user.uuid,
                name = event.user.name,
                avatar = event.user.avatar,
                role = if (event.user.uuid == streamerUuid) IChatDataView.Role.Streamer else null,
            ),
        )

    /**
     * A gift from the room's event stream. Unlike chats, its badge comes only from userTier, with
     * no streamer-tier fallback, and the avatar frame is always null. Missing numbers become zero
     * and a missing theme colour becomes an empty string, so an event with gold null and points 5
     * shows Value(0, 5). receivedAt is the caller's timestamp, stored unchanged.
     */
    fun mapGift(event: LiveGiftEvent, receivedAt: Long, userTier: UserTier? = null): LiveRoomGiftDataView =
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
            badge = userTier?.let { LiveRoomGiftDataView.Badge.Tier(it.name, it.icon, listOf(it.colors.badge), it.colors.badgeStroke) },
            receivedAt = receivedAt,
        )

    /** The viewer's own gift, as the room shows it once the backend took it. */
    fun mapSentGift(account: Account, transaction: GiftTransaction, receivedAt: Long): LiveRoomGiftDataView {
        // Every gift field below comes from this transaction, where value and animation are nested
        // objects rather than the flat fields of a gift event.
        val gift = transaction.gift
        // The sender is the given account, and its uuid becomes an empty string when null. Weight
        // is fixed at 0 and badge and frame at null, so a sent gift never carries tier styling.
        return LiveRoomGiftDataView(
            user = LiveRoomGiftDataView.User(account.uuid.orEmpty(), account.name, account.avatar, null),
            gift = LiveRoomGiftDataView.Gift(
                slug = gift.slug,
                name = gift.name,
                animation = LiveRoomGiftDataView.Gift.Animation(gift.animation.small, gift.animation.large, gift.animation.themeColor.orEmpty()),
                value = LiveRoomGiftDataView.Gift.Value(gift.value.gold ?: 0, gift.value.points ?: 0),
                weight = 0,
                type = gift.type,
            ),
            badge = null,
            receivedAt = receivedAt,
        )
    }
}
