/*
 * Login screen state; it holds only the status, which is always Loading.
 */
package media.idn.account.presentation.authlogin

import media.idn.core.base.IViewState

data class AccountAuthLoginViewState(
    val status: AccountAuthLoginStateStatus,
) : IViewState
