/*
 * Logout status: Loading from the start until logout runs, then Success.
 */
package media.idn.account.presentation.authlogout

sealed interface AccountAuthLogoutStateStatus {
    data object Loading : AccountAuthLogoutStateStatus
    data object Success : AccountAuthLogoutStateStatus
}
