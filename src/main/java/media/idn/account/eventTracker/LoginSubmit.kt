package media.idn.account.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent

/**
 * Carries no parameters, so toBundle() returns null.
 */
object LoginSubmit: LoginTracker(), ITrackerEvent {

    override val eventName: String get() {
        return "Login_Submit"
    }

    override fun toBundle(): Bundle? {
        return null
    }
}
