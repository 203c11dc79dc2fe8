package media.idn.profile.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent

/**
 * Both events send this same Bundle instance. The inner classes can only be created from a
 * ProfileTopupGoldTracker.
 */
internal class ProfileTopupGoldTracker(private val topupGoldTrackingBundle: Bundle) {

    inner class TopupGoldClick : ITrackerEvent {
        override fun eventName() = "Myprofile_Audience_Topup_Gold_Click"
        override fun bundle() = topupGoldTrackingBundle
    }

    inner class TopupGoldSuccess : ITrackerEvent {
        override fun eventName() = "Myprofile_Audience_Topup_Gold_Success"
        override fun bundle() = topupGoldTrackingBundle
    }

    companion object
}
