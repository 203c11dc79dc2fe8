/*
 * Login event Login_Successful carrying only the login method, under LoginMethod;
 * AuthLoginSuccessful shares this event name.
 */
package media.idn.account.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

data class LoginSuccessful(
    val method: String
): LoginTracker(), ITrackerEvent {
    override val eventName: String get() {
        return "Login_Successful"
    }

    override fun toBundle(): Bundle? {
        return bundleOf("LoginMethod" to method)
    }
}
