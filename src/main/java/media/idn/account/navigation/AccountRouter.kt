/*
 * Opens the account screen for login and logs the user out. The bundle and source passed to
 * prepareLogin stay on this instance until the next prepareLogin and are put on the intent in
 * navigate. Koin binds the router as a factory, so prepareLogin and navigate must be called on the
 * same instance for the extras to arrive.
 */
package media.idn.account.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import media.idn.account.presentation.AccountActivity
import media.idn.account.presentation.authlogout.AccountAuthLogoutViewModel
import media.idn.auth.IDNAuth
import media.idn.core.ApplicationScope
import media.idn.navigation.IAccountRouter
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AccountRouter : IAccountRouter, KoinComponent {

    private var bundle: Bundle? = null
    private var source: String? = null

    override fun prepareLogin(bundle: Bundle?, source: String?) {
        this.bundle = bundle
        this.source = source
    }

    /**
     * Drops the session on this device, then signs out of the sign-in service in the background.
     */
    override fun logout() {
        // The local logout runs first and synchronously on the calling thread; this view model is
        // built here with two Koin-resolved repositories rather than taken from a screen.
        AccountAuthLogoutViewModel(get(), get()).logout()
        ApplicationScope.launch {
            // A failed remote sign-out is swallowed, so the local logout stands either way.
            runCatching { IDNAuth.signOut { } }
        }
    }

    override fun navigate(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        function: ((Intent) -> Unit?)?
    ) {
        val intent = Intent(context, AccountActivity::class.java)
            .putExtra(AccountActivity.EXTRA_BUNDLE, bundle)
            .putExtra(AccountActivity.EXTRA_SOURCE, source)
        // Starting an activity from a context that is not an activity needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The caller's hook can change the intent before it is launched.
        function?.invoke(intent)
        // With a launcher, the caller gets the activity's result back; without one, the activity
        // is started with no result.
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
