/*
 * Builds the Login_Successful event from the login data view, sending uuid, username and name, the
 * last under the key fullname; LoginSuccessful uses the same event name but sends LoginMethod
 * instead.
 */
package media.idn.account.eventTracker

import android.os.Bundle
import androidx.core.os.bundleOf
import media.idn.account.presentation.authlogin.AccountLoginDataView
import media.idn.core.base.ITrackerEvent

data class AuthLoginSuccessful(
    val data: AccountLoginDataView
) : AuthTracker(), ITrackerEvent {

    override val eventName: String get() {
        return "Login_Successful"
    }

    override fun toBundle(): Bundle? {
        return bundleOf(
            "uuid" to data.uuid,
            "username" to data.username,
            "fullname" to data.name
        )
    }
}
