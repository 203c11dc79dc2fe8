package media.idn.navigation

import android.content.Context

interface IAppRouter {

    /** Opens the app's root screen. */
    fun openRoot(context: Context)

    /** Opens the system settings page of this app; onNext receives whether it could be opened. */
    fun openAppSetting(context: Context, onNext: ((Boolean) -> Unit)?)
}
