package media.idn.account.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent

/**
 * Carries no parameters, so b() returns null instead of an empty bundle.
 */
object ForgotPassword: ForgotPasswordTracker(), ITrackerEvent {
    override fun d(): String {
        return "Forgot_Password"
    }

    override fun b(): Bundle? {
        return null
    }
}
