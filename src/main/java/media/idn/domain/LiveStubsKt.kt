/*
 * Builds sample live-streaming domain objects: a broadcasting stream entity, a love-letter event,
 * a paid room with its transaction, a transaction detail, a related room, an effect, and top-up
 * and gift-campaign suggestions. Small private values are declared first and passed into larger
 * constructors. Several are shared, such as the streamer, currency, room status, end time and
 * duration. Because top-level properties initialize in file order, each value must appear before
 * its first use. Only liveEntityStub, liveLoveLetterEvent, liveRoomPlus and
 * livePlusTransactionDetail are public.
 */
package media.idn.domain

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LiveEntity
import media.idn.domain.model.live.LiveElteTor
import media.idn.domain.model.live.LiveLoveLetterEvent
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LivePlusTransactionDetail
import media.idn.domain.model.live.LiveRoomPlus
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveStreamer
import media.idn.domain.model.live.LiveSuggestionEvent
import media.idn.domain.model.live.LiveType
import media.idn.domain.model.live.RelatedLiveRoom
import media.idn.domain.model.user.tier.Tiers
import media.idn.domain.model.virtualGift.VirtualGift

private val status: LiveEntity.Status = LiveEntity.Status.BROADCASTING

private val type: LiveType = LiveType.PERSONAL

val liveEntityStub = LiveEntity(
    playbackURL = "https://asoahhf.m3u8",
    broadcastURL = "rtmp://b9a64d6057-in.streamwiz.io/live",
    broadcastKey = "live_S5hFWDCd9f",
    status = status,
    type = type
)

private val sender: LiveLoveLetterEvent.Sender = LiveLoveLetterEvent.Sender(
    id = "ghjk",
    name = "Sender"
)

/**
 * This Int feeds the recipient's gender field, while the recipient's id is a separate string.
 */
private val recipientId: Int = 1

private val recipient: LiveLoveLetterEvent.Recipient = LiveLoveLetterEvent.Recipient(
    id = "wertyu",
    name = "Recipient",
    photo = "avatar.png",
    gender = recipientId
)

private val rank: LiveLoveLetterEvent.Type = LiveLoveLetterEvent.Type.RANK_1

val liveLoveLetterEvent = LiveLoveLetterEvent(
    sender = sender,
    recipient = recipient,
    title = "Title",
    message = "Message",
    type = rank
)

/**
 * The streamer's tiers reuse the package-level userTier value instead of building one here.
 */
private val tiers: Tiers = userTier

/**
 * This one streamer instance is shared by liveRoomPlus and by the room inside
 * livePlusTransactionDetail.
 */
private val streamer: LiveStreamer = LiveStreamer(
    id = "asasdfa",
    slug = "music",
    name = "Music",
    photo = "https://askdjhasd",
    isOnline = false,
    userTiers = tiers
)

private val category: LiveCategory = LiveCategory(
    slug = "music",
    name = "Music",
    premium = true
)

/**
 * GOLD is the currency of both the room price of 100 and the detail price of 200.
 */
private val currency: IDNCurrency = IDNCurrency.GOLD

private val price: LiveRoomPlus.Price = LiveRoomPlus.Price(
    amount = 100,
    currency = currency
)

private val roomStatus: LiveRoomStatus = LiveRoomStatus.LIVE

private val transactionStatus: LivePlusTransaction.Status = LivePlusTransaction.Status.SUCCESS

private val transaction: LivePlusTransaction = LivePlusTransaction(
    invoiceId = "ascad-asdsad",
    status = transactionStatus,
    date = null
)

/**
 * startTime, endTime and duration are plain Long literals, and endTime and duration are reused by
 * the detail room below.
 */
private val startTime: Long = 1622423051

private val endTime: Long = 1234567890

private val duration: Long = 2000

/**
 * relatedRooms is null, so the relatedLiveRoom built below is not attached to this room.
 */
val liveRoomPlus = LiveRoomPlus(
    slug = "xbox-series-x-live-210616052155",
    id = "anad-123",
    title = "Title",
    photo = "https://asuhaosja",
    category = category,
    streamer = streamer,
    scheduleStartDateTime = startTime,
    scheduleEndDateTime = endTime,
    totalRating = 123,
    relatedRooms = null,
    duration = duration,
    description = "Description",
    price = price,
    status = roomStatus,
    liveTransaction = transaction
)

/**
 * relatedCategory and roomCategory repeat the fields of category but are separate instances.
 */
private val relatedCategory: LiveCategory = LiveCategory(
    slug = "music",
    name = "Music",
    premium = true
)

private val relatedLiveRoom: RelatedLiveRoom = RelatedLiveRoom(
    id = "aiosdaspd-adhiusad",
    slug = "slug",
    title = "Title",
    photo = "https://xcxc.png",
    playbackURL = "asodkasd.m3u8",
    category = relatedCategory
)

private val effectType: LiveElteTor.Type = LiveElteTor.Type.S

private val liveElteTor: LiveElteTor = LiveElteTor(
    color = "#000000",
    backgroundColor = "#FFFFFF",
    image = null,
    caption = "Effect caption",
    type = effectType
)

private val detailPrice: LivePlusTransactionDetail.Price = LivePlusTransactionDetail.Price(
    amount = 200,
    currency = currency
)

private val roomCategory: LiveCategory = LiveCategory(
    slug = "music",
    name = "Music",
    premium = true
)

private val room: LivePlusTransactionDetail.Room = LivePlusTransactionDetail.Room(
    slug = "premium-room",
    id = "dafjsdoifjsd-dsfhsdof",
    title = "Ngobrol Yuk",
    photo = null,
    scheduleEndDateTime = endTime,
    category = roomCategory,
    streamer = streamer,
    price = detailPrice,
    status = roomStatus,
    duration = duration
)

/**
 * Underscores only group digits, so this literal is the number 12312435324 however they are
 * placed.
 */
private val detailTime: Long = 123_1243_5324

/**
 * Differs from transaction above only in its invoice id and in carrying a non-null date.
 */
private val detailTransaction: LivePlusTransaction = LivePlusTransaction(
    invoiceId = "aiodoiajdasd",
    status = transactionStatus,
    date = detailTime
)

val livePlusTransactionDetail = LivePlusTransactionDetail(
    room = room,
    liveTransaction = detailTransaction
)

/**
 * minValue and maxValue further down repeat the numbers 13 and 52 as separate values, so changing
 * these two does not change the gift value range.
 */
private val bonus: Int = 52

private val goldPrice: Int = 13

private val tax: Double = 0.0

private val goldValue: Double = 0.0

private val topUpValue: Double = 32500.0

private val skuId: String = "sku-id"

/**
 * goldPrice is used twice: it is converted to 13.0 for price and kept as 13 for monthlyFrequency.
 */
private val gold: LiveSuggestionEvent.TopUp.Gold = LiveSuggestionEvent.TopUp.Gold(
    label = "13 Gold",
    bonus = bonus,
    skuId = skuId,
    value = topUpValue,
    tax = tax,
    goldValue = goldValue,
    price = goldPrice.toDouble(),
    monthlyFrequency = goldPrice
)

private val topUp: LiveSuggestionEvent.TopUp = LiveSuggestionEvent.TopUp(
    gold = gold,
    buttonText = "Button text",
    message = "Message",
    icon = "https://www.icon.com/icon.png"
)

private val animation: LiveSuggestionEvent.GiftCampaign.Animation = LiveSuggestionEvent.GiftCampaign.Animation(
    small = "https://www.animation.com/x.json",
    large = null
)

private val minValue: Int = 13

private val maxValue: Int = 52

private val value: LiveSuggestionEvent.GiftCampaign.Value = LiveSuggestionEvent.GiftCampaign.Value(
    min = minValue,
    max = maxValue
)

private val theme: LiveSuggestionEvent.GiftCampaign.Theme = LiveSuggestionEvent.GiftCampaign.Theme(
    slug = "theme",
    name = "Theme"
)

private val giftType: VirtualGift.Type = VirtualGift.Type.RIVE

private val gifts: List<LiveSuggestionEvent.GiftCampaign.Gift> = listOf(
    LiveSuggestionEvent.GiftCampaign.Gift(
        slug = "slug",
        name = "Gift",
        animation = animation,
        value = value,
        theme = theme,
        type = giftType
    )
)

/**
 * The period starts and ends on the same value, and its two time strings are equal.
 */
private val periodTime: Long = 123_456_789

private val period: LiveSuggestionEvent.GiftCampaign.Period = LiveSuggestionEvent.GiftCampaign.Period(
    start = periodTime,
    end = periodTime,
    startTime = "00:00:00",
    endTime = "00:00:00"
)

/**
 * Combines the single gift and the period, and it stays private to this file, as do topUp and
 * liveElteTor.
 */
private val giftCampaign: LiveSuggestionEvent.GiftCampaign =
    LiveSuggestionEvent.GiftCampaign(
        slug = "gift-campaign",
        name = "Gift Campaign",
        message = "Message",
        icon = "https://www.icon.com/icon.png",
        gifts = gifts,
        validate = true,
        period = period
    )
