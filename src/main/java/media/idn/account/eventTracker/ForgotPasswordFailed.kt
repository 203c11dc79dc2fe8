/*
 * Forgot-password event Forgot_Password_Failed carrying the error status and message under
 * ErrorStatus and ErrorMessage, each of which may be null.
 */
package media.idn.account.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

data class ForgotPasswordFailed(
    val status: Int?,
    val message: String?,
) : ForgotPasswordTracker(), ITrackerEvent {

    override val eventName: String get() {
        return "Forgot_Password_Failed"
    }

    override fun toBundle(): Bundle {
        return bundleOf(
            "ErrorStatus" to status,
            "ErrorMessage" to message
        )
    }
}
