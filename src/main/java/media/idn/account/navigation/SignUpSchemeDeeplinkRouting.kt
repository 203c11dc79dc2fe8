package media.idn.account.navigation

import android.content.Context
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.IAccountRouter
import org.koin.core.component.inject

/**
 * The sign-up link: it opens the sign-in page, where a new user signs up; the page comes back
 * through the login link.
 */
internal class SignUpSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    private val accountRouter: IAccountRouter by inject()

    override fun route(context: Context, then: ((Boolean) -> Unit)?) {
        accountRouter.prepareLogin(source = source)
        accountRouter.navigate(context)
        then?.invoke(true)
    }
}
