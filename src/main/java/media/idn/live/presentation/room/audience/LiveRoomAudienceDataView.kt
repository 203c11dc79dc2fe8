/*
 * Immutable models that describe an audience's view of a live room, all under one sealed type that
 * implements IDataView. Room holds the room's details together with its streamer and an optional
 * paid Plus price. The other subtypes each carry one config: heartbeat, chat, explore, gifting or
 * top gifter. Code that switches on these subtypes can be exhaustive. Streamer follow state is
 * changed by building a new Streamer, not by mutating one.
 */
package media.idn.live.presentation.room.audience

import media.idn.core.base.IDataView
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LiveCategory
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus

sealed class LiveRoomAudienceDataView : IDataView {
    /**
     * The scheduled, live, end and joined times are each nullable, and joinedAt is left null
     * unless a caller sets it.
     */
    data class Room(
        val slug: String,
        val roomIdentifier: String,
        val chatRoomId: String?,
        val title: String,
        val playbackUrl: String?,
        val status: LiveRoomStatus,
        val cover: String,
        val totalViewers: Int,
        val scheduledAt: Long?,
        val liveAt: Long?,
        val endAt: Long?,
        val joinedAt: Long? = null,
        val category: LiveCategory,
        val streamer: Streamer,
        val plus: Plus?,
        val isObs: Boolean,
        val videoState: LiveRoom.VideoState?,
    ) : LiveRoomAudienceDataView() {
        data class Streamer(
            val uuid: String,
            val username: String,
            val name: String,
            val avatar: String,
            val avatarFrame: String?,
            val badgeIcon: String?,
            val isFollowing: Boolean? = null,
        ) {
            /**
             * Returns a new Streamer with every other field copied unchanged, as copy(isFollowing
             * = ...) would. Passing null gives the same value as the constructor's default.
             */
            fun withIsFollowing(isFollowing: Boolean?) = Streamer(
                uuid = uuid,
                username = username,
                name = name,
                avatar = avatar,
                avatarFrame = avatarFrame,
                badgeIcon = badgeIcon,
                isFollowing = isFollowing,
            )
        }

        data class Plus(
            val price: Price,
        ) {
            data class Price(
                val amount: Long,
                val currency: IDNCurrency,
            )
        }

        /**
         * True exactly when plus is set. For example, a Room with plus = Plus(Price(...)) gives
         * true, and one with plus = null gives false.
         */
        fun hasPlus(): Boolean = plus != null
    }

    data class HeartBeat(
        val limit: Long,
        val interval: List<Long>,
        val type: Map<String, List<String>>?,
    ) : LiveRoomAudienceDataView()

    data class ChatConfig(
        val isEnabled: Boolean,
        val motd: String?,
        val hint: String?,
        val sendChatThrottle: Long?,
    ) : LiveRoomAudienceDataView()

    data class ExploreConfig(
        val label: String,
        val url: String?,
    ) : LiveRoomAudienceDataView()

    data class GiftingConfig(
        val giftBoxAsset: String?,
        val isEnabled: Boolean,
    ) : LiveRoomAudienceDataView()

    data class TopGifterConfig(
        val label: String,
        val icon: String?,
    ) : LiveRoomAudienceDataView()
}
