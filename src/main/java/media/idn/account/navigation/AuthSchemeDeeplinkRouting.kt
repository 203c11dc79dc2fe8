package media.idn.account.navigation

import android.content.Context
import android.content.Intent
import media.idn.account.presentation.AccountActivity
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.IAccountRouter
import org.koin.core.component.inject

/**
 * The login links. The sign-in page comes back with "token" and "access_token", which log the
 * user in; a link without a token opens the sign-in.
 */
internal class AuthSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    private val accountRouter: IAccountRouter by inject()

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        val link = uri ?: return
        val token = link.getQueryParameter(AccountActivity.EXTRA_TOKEN)
        if (token.isNullOrEmpty()) {
            accountRouter.prepareLogin()
            accountRouter.navigate(context)
        } else {
            context.startActivity(
                Intent(context, AccountActivity::class.java)
                    .putExtra(AccountActivity.EXTRA_TOKEN, token)
                    .putExtra(AccountActivity.EXTRA_ACCESS_TOKEN, link.getQueryParameter(AccountActivity.EXTRA_ACCESS_TOKEN))
                    // A sign-in screen waiting for these tokens takes them (the pages over it close).
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
        then?.invoke(true)
    }
}
