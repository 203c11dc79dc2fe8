/*
 * Holds a live room's listing and playback data, with plus pricing, purchase transaction and video
 * state, and derives live, ended, plus and purchased flags from its fields.
 */
package media.idn.domain.model.live

import media.idn.domain.model.IDNCurrency

data class LiveRoom(
    val slug: String,
    val roomIdentifier: String?,
    val chatRoomId: String?,
    val title: String,
    val thumbnail: String,
    val totalViewers: Int,
    val liveAt: Long?,
    val endAt: Long?,
    val scheduledAt: Long?,
    val category: LiveCategory,
    val entity: LiveEntity?,
    val streamer: LiveStreamer,
    val statistic: LiveStatistic?,
    val status: LiveRoomStatus?,
    val isNotified: Boolean?,
    val playbackUrl: String?,
    val liveType: LiveType,
    val plus: Plus?,
    val duration: Long?,
    val isObs: Boolean,
    val videoState: VideoState? = null,
) {
    /**
     * A null status makes both hasEnded and isLive false.
     */
    val hasEnded: Boolean
        get() = status == LiveRoomStatus.ENDED

    fun isLive() = status == LiveRoomStatus.LIVE

    fun isPlusLivestream() = liveType == LiveType.IDNLIVEPLUS

    /**
     * A missing plus, a missing transaction or any status other than SUCCESS all give false.
     */
    fun isPurchased() =
        plus?.transaction?.status == LivePlusTransaction.Status.SUCCESS

    data class Plus(
        val audienceQuota: Int?,
        val price: Price,
        val transaction: LivePlusTransaction?,
    ) {
        data class Price(
            val amount: Long,
            val currency: IDNCurrency,
        )
    }

    enum class VideoState(val value: String) {
        MUTED_AUDIO("mute-audio"),
        PAUSED_VIDEO("pause-video"),
        ;

        companion object {
            /**
             * Matches the exact string, so "mute-audio" maps to MUTED_AUDIO and any unknown string
             * returns null.
             */
            fun byValue(value: String) = entries.find { it.value == value }
        }
    }
}
