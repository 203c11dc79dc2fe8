package media.idn.account.presentation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import media.idn.account.R
import media.idn.account.databinding.ActivityAccountBinding
import media.idn.account.presentation.authlogin.AccountAuthLoginFragment
import media.idn.navigation.IInAppBrowserRouter
import org.koin.android.ext.android.inject

/**
 * The account screen. With the tokens of a finished sign-in it logs the user in; without them it
 * opens the sign-in page and waits: the page comes back to the app through the login link, which
 * brings the tokens to this screen, so its result reaches the screen that asked for the sign-in.
 */
class AccountActivity : AppCompatActivity() {

    private val inAppBrowserRouter: IInAppBrowserRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState != null) return
        signIn()
    }

    /** The login link brings the tokens of the sign-in this screen waits for. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent.putExtras(intent)
        signIn()
    }

    private var restarted = false

    override fun onRestart() {
        super.onRestart()
        restarted = true
    }

    /**
     * Back from the sign-in page without its tokens: the sign-in was left. Decided here, as the
     * login link's tokens come in onNewIntent, after onRestart and before onResume.
     */
    override fun onResume() {
        super.onResume()
        if (restarted && intent.getStringExtra(EXTRA_TOKEN).isNullOrEmpty()) finish()
    }

    private fun signIn() {
        val token = intent.getStringExtra(EXTRA_TOKEN)
        if (token.isNullOrEmpty()) {
            inAppBrowserRouter.setUrl(getString(R.string.account_sign_in_url))
            inAppBrowserRouter.navigate(this)
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                AccountAuthLoginFragment.newInstance(
                    token,
                    intent.getStringExtra(EXTRA_ACCESS_TOKEN),
                    intent.getBundleExtra(EXTRA_BUNDLE),
                )
            )
            .commit()
    }

    companion object {
        const val EXTRA_TOKEN = "token"
        const val EXTRA_ACCESS_TOKEN = "access_token"
        const val EXTRA_BUNDLE = "bundle"
        const val EXTRA_SOURCE = "source"
    }
}
