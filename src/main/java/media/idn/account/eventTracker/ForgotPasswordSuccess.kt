/*
 * Forgot-password event sent under the name Forgot_Password_Successful, not
 * Forgot_Password_Success, with the reset method under ForgotPassMethod.
 */
package media.idn.account.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

data class ForgotPasswordSuccess(
    val method: String
): ForgotPasswordTracker(), ITrackerEvent {
    override val eventName: String get() {
        return "Forgot_Password_Successful"
    }

    override fun toBundle(): Bundle? {
        return bundleOf(
            "ForgotPassMethod" to method
        )
    }
}
