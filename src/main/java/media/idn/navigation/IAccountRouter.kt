package media.idn.navigation

import android.os.Bundle

interface IAccountRouter : IRouter {

    /**
     * Prepares the login screen. bundle travels with the screen and comes back with its result;
     * source names where the login was asked for.
     */
    fun prepareLogin(bundle: Bundle? = null, source: String? = null)

    /** Ends the signed-in session. */
    fun logout()
}
