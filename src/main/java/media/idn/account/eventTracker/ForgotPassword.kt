package media.idn.account.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent

/**
 * Carries no parameters, so toBundle() returns null instead of an empty bundle.
 */
object ForgotPassword: ForgotPasswordTracker(), ITrackerEvent {
    override val eventName: String get() {
        return "Forgot_Password"
    }

    override fun toBundle(): Bundle? {
        return null
    }
}
