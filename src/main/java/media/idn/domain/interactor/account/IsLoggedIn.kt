@file:JvmName("IsLoggedInKt")

package media.idn.domain.interactor.account

import media.idn.domain.model.account.Account
import media.idn.domain.model.getData

/**
 * The signed-in account; null when nobody is signed in.
 */
operator fun GetAccount.invoke(): Account? = repository.getAccount().getData()

/**
 * Signed in means the repository holds an account; any error counts as signed out.
 */
fun GetAccount.isLoggedIn(): Boolean = invoke() != null

/**
 * The per-user background work (available subscriptions, quest missions, tier progress) runs for
 * a signed-in user only; this is the same check as [isLoggedIn].
 */
fun GetAccount.isSubscribed(): Boolean = isLoggedIn()
