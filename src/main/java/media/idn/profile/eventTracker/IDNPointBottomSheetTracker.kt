/*
 * Defines two tracking events for the points bottom sheet, redeem and history, and each reports a
 * fixed dashboard URL as its destination.
 */
package media.idn.profile.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent

internal sealed class IDNPointBottomSheetTracker : ITrackerEvent {

    object ClickRedeemPoint : IDNPointBottomSheetTracker() {
        private const val EVENT_NAME = "click_redeem_point"
        override val eventName: String get() = EVENT_NAME
        override fun toBundle(): Bundle {
            return bundle.value.apply {
                putString("destination", "https://dashboard.example/redeem-points")
            }
        }
    }

    object ClickHistoryPoint : IDNPointBottomSheetTracker() {
        private const val EVENT_NAME = "click_history_point"
        override val eventName: String get() = EVENT_NAME
        override fun toBundle(): Bundle {
            return bundle.value.apply {
                putString(
                    "destination",
                    "https://dashboard.example/redeem-points/history-points?type=pemasukan"
                )
            }
        }
    }

    object Common {
    }

    /**
     * Each object holds its own lazy Bundle, so toBundle returns the same instance on every call
     * and only rewrites its destination key instead of building a fresh bundle.
     */
    val bundle = lazy {
        Bundle()
    }
}
