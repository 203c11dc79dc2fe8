/*
 * Login event Login_Failed carrying the error status and message under ErrorStatus and
 * ErrorMessage, using the same keys as the forgot-password failure event.
 */
package media.idn.account.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

data class LoginFailed(
    val errorStatus: Int?,
    val errorMessage: String?,
) : LoginTracker(), ITrackerEvent {

    override val eventName: String get() {
        return "Login_Failed"
    }

    override fun toBundle(): Bundle {
        return bundleOf(
            "ErrorStatus" to errorStatus,
            "ErrorMessage" to errorMessage
        )
    }
}
