/*
 * User property update on logout that sets isLoggedIn to false, with a new map built on each read.
 */
package media.idn.account.eventTracker

import media.idn.core.base.ITrackerUserPropertyV2

object AuthLogout : AuthTracker(), ITrackerUserPropertyV2 {
    override val properties: HashMap<String, Any?>
        get() = hashMapOf(
            "isLoggedIn" to false
        )
}
