package media.idn.account.eventTracker

import android.os.Bundle
import media.idn.core.base.ITrackerEvent

/**
 * Carries no parameters, so b() returns null.
 */
object LoginSubmit: LoginTracker(), ITrackerEvent {

    override fun d(): String {
        return "Login_Submit"
    }

    override fun b(): Bundle? {
        return null
    }
}
