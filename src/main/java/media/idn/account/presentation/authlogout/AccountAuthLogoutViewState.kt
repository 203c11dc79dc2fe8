/*
 * Logout state; it holds only the status, which logout moves to Success.
 */
package media.idn.account.presentation.authlogout

import media.idn.core.base.IViewState

data class AccountAuthLogoutViewState(
    val status: AccountAuthLogoutStateStatus,
) : IViewState
