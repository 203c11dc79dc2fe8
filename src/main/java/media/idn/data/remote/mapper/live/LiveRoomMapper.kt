/*
 * Turns the API's live room responses into domain models: mapRoom builds a full LiveRoom and
 * mapRoomCard a lighter LiveRoomCard. Both reuse mapCategory and mapStreamer for their nested
 * parts and millis for every time field. mapRoom also hands its plus order to
 * LivePlusTransactionMapper and its statistic to the private mapStatistic. The card builds its
 * transaction inline instead. The object holds no state, so its functions can be called in any
 * order.
 */
package media.idn.data.remote.mapper.live

import java.util.concurrent.TimeUnit
import media.idn.data.remote.mapper.user.TiersMapper
import media.idn.data.remote.model.live.LiveCategoryResponse
import media.idn.data.remote.model.live.LiveEntityResponse
import media.idn.data.remote.model.live.LiveRoomCardResponse
import media.idn.data.remote.model.live.LiveRoomResponse
import media.idn.data.remote.model.live.LiveStatisticResponse
import media.idn.data.remote.model.live.LiveStreamerResponse
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LiveEntity
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomCard
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveStatistic
import media.idn.domain.model.live.LiveStreamer
import media.idn.domain.model.live.LiveType

/** Live rooms, cards, categories and entities from the API. The API's times are in seconds. */
internal object LiveRoomMapper {

    /**
     * This is the shared seconds-to-milliseconds step for liveAt, endAt and scheduledAt. Null
     * passes through, and 60 seconds becomes 60000.
     */
    private fun millis(seconds: Long?): Long? = seconds?.let(TimeUnit.SECONDS::toMillis)

    /**
     * The nullable flags are compared with true, so a missing isLocked or isRecommended reads as
     * false instead of failing.
     */
    fun mapCategory(response: LiveCategoryResponse): LiveCategory = LiveCategory(
        slug = response.slug,
        name = response.name,
        isLockedCategory = response.isLocked == true,
        isRecommended = response.isRecommended == true,
    )

    /**
     * Tiers go through TiersMapper only when present, and a missing isFollowing becomes false.
     */
    fun mapStreamer(response: LiveStreamerResponse): LiveStreamer = LiveStreamer(
        uuid = response.uuid,
        username = response.username,
        name = response.name,
        avatar = response.avatar,
        tiers = response.tiers?.let(TiersMapper::toDomain),
        isFollowing = response.isFollowing == true,
    )

    /**
     * Renames the API's url and key to broadcastURL and broadcastKey, and resolves status and type
     * through their byValue lookups.
     */
    fun mapEntity(response: LiveEntityResponse): LiveEntity = LiveEntity(
        playbackURL = response.playbackUrl,
        broadcastURL = response.url,
        broadcastKey = response.key,
        status = LiveEntity.Status.byValue(response.status),
        type = LiveType.byValue(response.type),
    )

    /**
     * The counters are copied as they are. Each top gifter is rebuilt positionally, so the
     * argument order must match Gifter's parameters.
     */
    private fun mapStatistic(response: LiveStatisticResponse) = LiveStatistic(
        duration = response.duration,
        totalViewers = response.totalViewers,
        totalUniqueViewers = response.totalUniqueViewers,
        totalFollowers = response.totalFollowers,
        totalComments = response.totalComments,
        totalGifts = response.totalGifts,
        giftPointsReceived = response.giftPointsReceived,
        ticketsSold = response.ticketsSold,
        ticketPointsReceived = response.ticketPointsReceived,
        topGifters = response.topGifters.map {
            LiveStatistic.Gifter(it.uuid, it.username, it.name, it.avatar, it.goldGifted, it.isFollowed)
        },
    )

    /**
     * A missing viewer count becomes 0 and a missing isObs becomes false. Category and streamer
     * are always mapped, while entity, statistic, plus and videoState are mapped only when
     * present. The plus price pairs the raw amount with a currency resolved by
     * IDNCurrency.byIdentifier.
     */
    fun mapRoom(response: LiveRoomResponse): LiveRoom = LiveRoom(
        slug = response.slug,
        roomIdentifier = response.roomIdentifier,
        chatRoomId = response.chatRoomId,
        title = response.title,
        thumbnail = response.thumbnail,
        totalViewers = response.totalViewers ?: 0,
        liveAt = millis(response.liveAt),
        endAt = millis(response.endAt),
        scheduledAt = millis(response.scheduledAt),
        category = mapCategory(response.category),
        entity = response.entity?.let(::mapEntity),
        streamer = mapStreamer(response.streamer),
        statistic = response.statistic?.let(::mapStatistic),
        status = LiveRoomStatus.byValue(response.status),
        isNotified = response.isNotified,
        playbackUrl = response.playbackUrl,
        liveType = LiveType.byValue(response.liveType),
        plus = response.plus?.let { plus ->
            LiveRoom.Plus(
                audienceQuota = plus.audienceLimit,
                price = LiveRoom.Plus.Price(plus.price, IDNCurrency.byIdentifier(plus.currency)),
                transaction = LivePlusTransactionMapper.map(plus.order),
            )
        },
        duration = response.duration,
        isObs = response.isObs == true,
        videoState = response.videoState?.let(LiveRoom.VideoState::byValue),
    )

    /**
     * Unlike mapRoom, the card has no endAt, entity or statistic. Its plus reads audienceQuota
     * instead of audienceLimit and also keeps expRewards.
     */
    fun mapRoomCard(response: LiveRoomCardResponse): LiveRoomCard = LiveRoomCard(
        slug = response.slug,
        roomIdentifier = response.roomIdentifier,
        title = response.title,
        thumbnail = response.thumbnail,
        category = mapCategory(response.category),
        streamer = mapStreamer(response.streamer),
        liveAt = millis(response.liveAt),
        scheduledAt = millis(response.scheduledAt),
        playbackUrl = response.playbackUrl,
        viewCount = response.totalViewers ?: 0,
        status = LiveRoomStatus.byValue(response.status),
        plus = response.plus?.let { plus ->
            LiveRoomCard.Plus(
                audienceQuota = plus.audienceQuota,
                expRewards = plus.expRewards,
                price = LiveRoomCard.Plus.Price(plus.price, IDNCurrency.byIdentifier(plus.currency)),
                transaction = plus.order?.let {
                    // This order is built here rather than through LivePlusTransactionMapper, so
                    // the card's transaction date is always null.
                    LivePlusTransaction(it.id, LivePlusTransaction.Status.byValue(it.status), null)
                },
            )
        },
    )
}
