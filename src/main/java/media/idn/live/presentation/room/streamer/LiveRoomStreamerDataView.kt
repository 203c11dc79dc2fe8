/*
 * Holds the data the streamer's live room screen displays, as one immutable data class that
 * implements IDataView. Values that belong together are grouped into nested types: category,
 * entity, streamer profile, paid Plus settings and top gifter display settings. A sealed Signal
 * hierarchy maps each connection quality level to Android resource ids. Start time, schedule,
 * duration, chat room id, Plus data and video state are nullable, so code that reads them must
 * handle absence.
 */
package media.idn.live.presentation.room.streamer

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import media.idn.core.base.IDataView
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoom
import media.idn.domain.model.live.LiveRoomStatus
import media.idn.domain.model.live.LiveType
import media.idn.live.R

/**
 * Because this is a data class, equals and copy compare and copy every constructor field, so one
 * changed field makes the whole view state unequal.
 */
data class LiveRoomStreamerDataView(
    val slug: String,
    val roomIdentifier: String,
    val chatRoomId: String?,
    val title: String,
    val cover: String,
    val status: LiveRoomStatus,
    val startedAt: Long?,
    val scheduledAt: Long?,
    val category: Category,
    val entity: Entity,
    val streamer: Streamer,
    val statistic: LiveRoomStreamerStatisticDataView,
    val viewCount: Int,
    val liveType: LiveType,
    val plus: Plus?,
    val duration: Long?,
    val isObs: Boolean,
    val videoState: LiveRoom.VideoState?
) : IDataView {

    data class Category(
        val slug: String,
        val name: String,
    )

    data class Entity(
        val key: String,
        val url: String,
        val status: Status?,
    ) {
        /**
         * The value parameter is declared nullable, but both constants pass a non-null lowercase
         * string.
         */
        enum class Status(val value: String?) {
            READY("ready"),
            BROADCASTING("broadcasting");

            companion object
        }
    }

    data class Streamer(
        val uuid: String,
        val avatar: String,
        val name: String,
        val username: String,
    )

    /**
     * Only the price is required, so a Plus value always carries an amount and a currency, while
     * the quota and the transaction may be null.
     */
    data class Plus(
        val audienceQuota: Int?,
        val price: Price,
        val transaction: LivePlusTransaction?
    ) {
        data class Price(val amount: Long, val currency: IDNCurrency)
    }

    data class TopGifterConfig(
        val label: String,
        val icon: String?,
        val autoDisplay: AutoDislayConfig? = null,
    ) {
        /**
         * intervalTime is always required, while maxDisplays may be null; autoDisplay itself
         * defaults to null in TopGifterConfig.
         */
        data class AutoDislayConfig(
            val maxDisplays: Int?,
            val intervalTime: Long
        )
    }

    /**
     * Each level carries a string, drawable and color resource id, so a view reads the label, icon
     * and tint from a single object.
     */
    sealed class Signal(
        @StringRes val labelRes: Int,
        @DrawableRes val iconRes: Int,
        @ColorRes val colorRes: Int
    ) {
        data object Excellent : Signal(
            labelRes = R.string.signal_excellent,
            iconRes = R.drawable.ic_signal_excellent,
            colorRes = R.color.signal_excellent
        )

        data object Good : Signal(
            labelRes = R.string.signal_excellent,
            iconRes = R.drawable.ic_signal_good,
            colorRes = R.color.signal_good
        )

        data object Normal : Signal(
            labelRes = R.string.signal_normal,
            iconRes = R.drawable.ic_signal_normal,
            colorRes = R.color.signal_normal
        )

        data object Bad : Signal(
            labelRes = R.string.signal_normal,
            iconRes = R.drawable.ic_signal_bad,
            colorRes = R.color.signal_bad
        )
    }
}
