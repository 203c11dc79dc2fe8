/*
 * Login event Login_Popup that records which screen or feature opened the login popup, under
 * LoginSource.
 */
package media.idn.account.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

data class LoginPopup(
    val source: String
): LoginTracker(), ITrackerEvent {
    override val eventName: String get() {
        return "Login_Popup"
    }

    override fun toBundle(): Bundle {
        return bundleOf("LoginSource" to source)
    }
}
