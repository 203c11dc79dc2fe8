/*
 * Turns domain live models into the audience room's views: the room, with the streamer's tier
 * filling the avatar frame and badge, and two in-room suggestions, a gold top-up and a gift
 * campaign. Each function builds a new view from its input and keeps no state, and missing
 * optional parts stay null.
 */
package media.idn.live.framework.mapper.room.audience

import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveSuggestionEvent
import media.idn.live.presentation.room.LiveSuggestionDataView
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.user.tier.UserTier
import media.idn.live.presentation.room.audience.LiveRoomAudienceDataView

/**
 * In toDataView the room identifier falls back to the slug. A room with no status is ENDED when
 * hasEnded is set and LIVE otherwise, so a null status with hasEnded false shows as live. A null
 * tier leaves the frame and the badge null.
 */
object LiveRoomAudienceMapper {

    /** The room for the audience room; the streamer's tier gives the bubble's frame and badge. */
    fun toDataView(room: LiveRoom, tier: UserTier?): LiveRoomAudienceDataView.Room =
        LiveRoomAudienceDataView.Room(
            slug = room.slug,
            roomIdentifier = room.roomIdentifier ?: room.slug,
            chatRoomId = room.chatRoomId,
            title = room.title,
            playbackUrl = room.playbackUrl,
            status = room.status ?: if (room.hasEnded) LiveRoomStatus.ENDED else LiveRoomStatus.LIVE,
            cover = room.thumbnail,
            totalViewers = room.totalViewers,
            scheduledAt = room.scheduledAt,
            liveAt = room.liveAt,
            endAt = room.endAt,
            category = room.category,
            streamer = LiveRoomAudienceDataView.Room.Streamer(
                uuid = room.streamer.uuid,
                username = room.streamer.username,
                name = room.streamer.name,
                avatar = room.streamer.avatar,
                avatarFrame = tier?.avatarFrame,
                badgeIcon = tier?.icon,
                isFollowing = room.streamer.isFollowing,
            ),
            plus = room.plus?.let {
                // Only a Plus room has a ticket price, copied as amount and currency; a free
                // room's plus stays null.
                LiveRoomAudienceDataView.Room.Plus(
                    LiveRoomAudienceDataView.Room.Plus.Price(it.price.amount, it.price.currency),
                )
            },
            isObs = room.isObs,
            videoState = room.videoState,
        )

    fun toTopUpDataView(event: LiveSuggestionEvent.TopUp): LiveSuggestionDataView.TopUp =
        LiveSuggestionDataView.TopUp(
            gold = with(event.gold) {
                // The arguments go by position, so their order must follow Gold's parameter order.
                // Swapping two of the same type would still compile but exchange their values.
                LiveSuggestionDataView.TopUp.Gold(name, goldPoint, productId, price, discountPrice, discountRate, finalAmount, gold)
            },
            ctaCopy = event.ctaCopy,
            message = event.message,
            icon = event.icon,
        )

    /** The campaign's gift is its first one. */
    fun toGiftCampaignDataView(event: LiveSuggestionEvent.GiftCampaign): LiveSuggestionDataView.GiftCampaign =
        LiveSuggestionDataView.GiftCampaign(
            id = event.id,
            title = event.title,
            message = event.message,
            icon = event.icon,
            gift = with(event.gifts.first()) {
                // This is also positional, in Gift's parameter order. event.gifts must not be
                // empty, because first() throws NoSuchElementException on an empty list.
                LiveSuggestionDataView.GiftCampaign.Gift(
                    slug,
                    name,
                    LiveSuggestionDataView.GiftCampaign.Animation(animation.small, animation.large),
                    LiveSuggestionDataView.GiftCampaign.Value(value.gold, value.points),
                    LiveSuggestionDataView.GiftCampaign.Theme(theme.slug, theme.name),
                    type,
                )
            },
            isAutoDismiss = event.isAutoDismiss,
            period = event.period?.let {
                // A campaign without a period maps to a null period.
                LiveSuggestionDataView.GiftCampaign.Period(it.startDate, it.endDate, it.startTime, it.endTime)
            },
        )
}
