package media.idn.account.presentation.authlogout

import media.idn.account.eventTracker.AuthLogout
import media.idn.core.base.IEffect
import media.idn.core.base.IIntent
import media.idn.core.base.MviViewModel
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository

/**
 * Ends the signed-in session on this device: drops the auth tokens and the stored account, and
 * marks the analytics profile logged out.
 */
class AccountAuthLogoutViewModel(
    private val accountRepository: IAccountRepository,
    private val authRepository: IAuthRepository,
) : MviViewModel<IIntent, AccountAuthLogoutViewState, IEffect>(
    AccountAuthLogoutViewState(AccountAuthLogoutStateStatus.Loading)
) {

    fun logout() {
        authRepository.clearAuth()
        accountRepository.removeAccount()
        IDNFirebaseAnalytics.setUserProperties(AuthLogout.properties.map { (key, value) -> key to value?.toString() })
        setState { copy(status = AccountAuthLogoutStateStatus.Success) }
    }
}
