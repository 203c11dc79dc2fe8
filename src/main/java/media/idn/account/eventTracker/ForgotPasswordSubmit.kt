/*
 * Forgot-password event Forgot_Password_Submit that records the chosen reset method under the key
 * ForgotPassMethod when the request is sent.
 */
package media.idn.account.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

data class ForgotPasswordSubmit(
    val method: String
): ForgotPasswordTracker(), ITrackerEvent {

    override val eventName: String get() {
        return "Forgot_Password_Submit"
    }

    override fun toBundle(): Bundle? {
        return bundleOf(
            "ForgotPassMethod" to method
        )
    }
}
