@file:JvmName("IsLoggedInKt")

package media.idn.domain.interactor.account

import media.idn.domain.model.getData

/**
 * Signed in means the repository holds an account; any error counts as signed out.
 */
fun GetAccount.isLoggedIn(): Boolean = invoke().getData() != null

/**
 * Per-user background work (subscriptions, quests, tier progress) only runs for a signed-in user.
 */
fun GetAccount.isSubscribed(): Boolean = isLoggedIn()
