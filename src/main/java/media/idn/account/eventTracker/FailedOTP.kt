/*
 * Verification event Failed_OTP recording where the OTP failure came from plus its error status
 * and message; a null status or message is still put under its key.
 */
package media.idn.account.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.core.base.ITrackerEvent

data class FailedOTP(
    val source: String,
    val errorStatus: Int?,
    val errorMessage: String?
): VerificationTracker(), ITrackerEvent {
    override val eventName: String get() {
        return "Failed_OTP"
    }

    override fun toBundle(): Bundle {
        return bundleOf(
            "SourceFailedOTP" to source,
            "ErrorMessage" to errorMessage,
            "ErrorStatus" to errorStatus
        )
    }
}
