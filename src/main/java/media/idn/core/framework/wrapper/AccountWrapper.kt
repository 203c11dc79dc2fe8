package media.idn.core.framework.wrapper

import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.invoke
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.account.Account
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The signed-in account for code that has no view model to hold GetAccount (trackers, views,
 * handlers). Resolved from Koin on first use.
 */
object AccountWrapper : KoinComponent {

    val getAccount: GetAccount by inject()

    /** The stored account, or null when signed out. */
    fun getAccount(): Account? = getAccount.invoke()

    fun isGuest(): Boolean = !getAccount.isLoggedIn()
}
