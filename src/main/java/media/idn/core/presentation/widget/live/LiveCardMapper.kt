/*
 * Maps LiveRoomCard domain models to the card data views used by the live lists. mapToDataView
 * branches on the plus entry: a free room copies the shared fields, while toPlusRoom also copies
 * price, quota and rewards and works out a purchase state from the transaction and quota. Both
 * paths use the same category and streamer helpers, so the badge icon comes from the given
 * streamer tier or stays null.
 */
package media.idn.core.presentation.widget.live

import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.model.user.streamer.StreamerTier

/**
 * Turns the room cards of the live lists into the card data views: a card with a plus entry
 * becomes a PlusRoom, any other a FreeRoom. The streamer tier, when known, gives the badge icon.
 */
object LiveCardMapper {

    fun mapToDataView(data: LiveRoomCard, streamerTier: StreamerTier?): LiveCardDataView.Room {
        if (data.plus != null) return toPlusRoom(data, streamerTier)

        return LiveCardDataView.FreeRoom(
            slug = data.slug,
            roomIdentifier = data.roomIdentifier,
            title = data.title,
            coverUrl = data.thumbnail,
            category = toCategory(data),
            streamer = toStreamer(data, streamerTier),
            liveAt = data.liveAt,
            scheduledAt = data.scheduledAt,
            viewCount = data.viewCount,
            playbackUrl = data.playbackUrl,
            roomStatus = data.status,
        )
    }

    fun toPlusRoom(data: LiveRoomCard, tierConfig: StreamerTier?): LiveCardDataView.PlusRoom {
        // Precondition for direct callers: a card without a plus entry throws
        // IllegalArgumentException naming its slug.
        val plus = requireNotNull(data.plus) { "Room ${data.slug} is not a plus room" }
        val transaction = plus.transaction

        // A finished purchase wins over a pending one; an empty quota only matters to those who
        // have not bought a ticket.
        val viewState = when {
            transaction?.status == LivePlusTransaction.Status.SUCCESS ->
                LiveCardDataView.PlusRoom.State.TicketPurchased
            transaction?.status == LivePlusTransaction.Status.PENDING ->
                LiveCardDataView.PlusRoom.State.TransactionPending
            // Reached when there is no transaction or its status is neither SUCCESS nor PENDING.
            // Example: such a room with an empty quota shows sold out, and with quota left it
            // shows available.
            plus.isQuotaEmpty() -> LiveCardDataView.PlusRoom.State.TicketSoldOut
            else -> LiveCardDataView.PlusRoom.State.TicketAvailable
        }

        // The copied transaction is kept only when it has a status. One with a null status becomes
        // null here, while viewState above still falls through to the quota check.
        return LiveCardDataView.PlusRoom(
            slug = data.slug,
            roomIdentifier = data.roomIdentifier,
            title = data.title,
            coverUrl = data.thumbnail,
            category = toCategory(data),
            streamer = toStreamer(data, tierConfig),
            liveAt = data.liveAt,
            scheduledAt = data.scheduledAt,
            viewCount = data.viewCount,
            playbackUrl = data.playbackUrl,
            roomStatus = data.status,
            audienceQuota = plus.audienceQuota,
            expRewards = plus.expRewards,
            price = LiveCardDataView.Price(plus.price.amount, plus.price.currency),
            transaction = transaction?.let { t -> t.status?.let { LiveCardDataView.Transaction(t.id, it) } },
            viewState = viewState,
        )
    }

    private fun toCategory(data: LiveRoomCard) =
        LiveCardDataView.Category(slug = data.category.slug, name = data.category.name)

    /**
     * badgeIcon stays null whenever no tier is passed in.
     */
    private fun toStreamer(data: LiveRoomCard, tier: StreamerTier?) = LiveCardDataView.Streamer(
        uuid = data.streamer.uuid,
        username = data.streamer.username,
        name = data.streamer.name,
        avatarUrl = data.streamer.avatar,
        badgeIcon = tier?.icon,
    )
}
