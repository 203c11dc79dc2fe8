/*
 * Login screen status; Loading is its only value.
 */
package media.idn.account.presentation.authlogin

sealed interface AccountAuthLoginStateStatus {
    data object Loading : AccountAuthLoginStateStatus
}
