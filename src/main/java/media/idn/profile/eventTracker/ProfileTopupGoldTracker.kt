/*
 * Wraps one tracking bundle given by the caller and exposes click and success events that both
 * send that same bundle, differing only in event name. Being inner classes, the events are created
 * through a tracker instance.
 */
package media.idn.profile.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent

internal class ProfileTopupGoldTracker(private val topupGoldTrackingBundle: Bundle) {

    inner class TopupGoldClick : ITrackerEvent {
        override val eventName: String get() = "Myprofile_Audience_Topup_Gold_Click"
        override fun toBundle() = topupGoldTrackingBundle
    }

    inner class TopupGoldSuccess : ITrackerEvent {
        override val eventName: String get() = "Myprofile_Audience_Topup_Gold_Success"
        override fun toBundle() = topupGoldTrackingBundle
    }

    companion object
}
