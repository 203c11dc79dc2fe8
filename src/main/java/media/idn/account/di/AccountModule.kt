/*
 * Koin bindings for the account feature: each request for IAccountRouter gets a new AccountRouter,
 * and the login and logout view models take their constructor arguments from Koin.
 */
package media.idn.account.di

import media.idn.account.navigation.AccountRouter
import media.idn.account.presentation.authlogin.AccountAuthLoginViewModel
import media.idn.account.presentation.authlogout.AccountAuthLogoutViewModel
import media.idn.navigation.IAccountRouter
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val accountModule = module {
    factory<IAccountRouter> { AccountRouter() }
    viewModelOf(::AccountAuthLoginViewModel)
    viewModelOf(::AccountAuthLogoutViewModel)
}
