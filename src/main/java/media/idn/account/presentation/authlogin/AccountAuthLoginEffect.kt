/*
 * One-off outcomes of the login view model: the tokens were saved, or the SSO login returned an
 * account or an error.
 */
package media.idn.account.presentation.authlogin

import media.idn.core.base.IEffect
import media.idn.domain.model.Result

sealed interface AccountAuthLoginEffect : IEffect {
    data object TokenSaved : AccountAuthLoginEffect
    data class LoginWithSsoSuccess(val data: AccountLoginDataView) : AccountAuthLoginEffect
    data class LoginWithSsoError(val error: Result.Error) : AccountAuthLoginEffect
}
