/*
 * Login view model that handles three intents. SaveToken stores the tokens handed back and signals
 * TokenSaved. LoginWithSso fetches the account on the IO dispatcher, then emits either a success
 * carrying a data view or the error. RemoveToken clears the auth. LoginWithSso asks for the
 * account behind the token that SaveToken stored, so SaveToken has to come first. Every outcome
 * reaches the screen as an effect; the state stays Loading throughout.
 */
package media.idn.account.presentation.authlogin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.idn.core.base.MviViewModel
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.auth.Auth
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.auth.IAuthRepository

/**
 * The login after the sign-in page: the tokens it handed back are saved as the session's auth,
 * then the backend is asked for the account they belong to.
 */
class AccountAuthLoginViewModel(
    val accountRepository: IAccountRepository,
    val authRepository: IAuthRepository,
    val configRepository: IAppConfigRepository,
) : MviViewModel<AccountAuthLoginIntent, AccountAuthLoginViewState, AccountAuthLoginEffect>(
    AccountAuthLoginViewState(AccountAuthLoginStateStatus.Loading)
) {

    /**
     * Public entry point for the screen; it hands straight to handleIntent.
     */
    fun processIntent(intent: AccountAuthLoginIntent) = handleIntent(intent)

    override fun handleIntent(intent: AccountAuthLoginIntent) {
        when (intent) {
            is AccountAuthLoginIntent.SaveToken -> {
                // Saved synchronously, so the auth is in place before TokenSaved reaches the
                // screen.
                authRepository.saveAuth(Auth(intent.token, intent.accessToken))
                sendEffect(AccountAuthLoginEffect.TokenSaved)
            }

            // Runs in viewModelScope, so clearing the view model cancels the request.
            AccountAuthLoginIntent.LoginWithSso -> launchJob {
                // The state is set back to Loading, the only status, before each request.
                setState { AccountAuthLoginViewState(AccountAuthLoginStateStatus.Loading) }
                when (val result = withContext(Dispatchers.IO) { accountRepository.loginBySso() }) {
                    is Result.Success -> {
                        // The saved auth is read back. Anything other than a Result.Success gives
                        // null, and toDataView then falls back to the account's own token.
                        val token = authRepository.getAuth().let { (it as? Result.Success)?.data }
                        sendEffect(AccountAuthLoginEffect.LoginWithSsoSuccess(result.data.toDataView(token)))
                    }
                    is Result.Error -> sendEffect(AccountAuthLoginEffect.LoginWithSsoError(result))
                }
            }

            AccountAuthLoginIntent.RemoveToken -> {
                authRepository.clearAuth()
            }
        }
    }

    /**
     * Maps the account to the login data view. username fills both username fields, and country,
     * province and city keep only their names.
     */
    private fun Account.toDataView(auth: Auth?) = AccountLoginDataView(
        username = username,
        usernameIDN = username,
        token = auth?.token ?: token,
        refreshToken = refreshToken,
        name = name,
        avatar = avatar,
        permissions = permissions,
        uuid = uuid,
        status = status?.let {
            // A null userIdentity or nextPage becomes an empty string; the other two status fields
            // pass through unchanged.
            AccountLoginDataView.Status(
                userIdentity = it.userIdentity.orEmpty(),
                nextPage = it.nextPage.orEmpty(),
                activityOtp = it.activityOtp,
                resetPasswordToken = it.resetPasswordToken,
            )
        },
        email = email,
        userType = if (permissions.contains(Account.PERMISSION_LIVE_CREATE)) {
            // For example, permissions that contain PERMISSION_LIVE_CREATE give STREAMER; any
            // other list, including an empty one, gives NON_STREAMER.
            AccountLoginDataView.UserType.STREAMER
        } else {
            AccountLoginDataView.UserType.NON_STREAMER
        },
        phoneNumber = phoneNumber,
        country = country?.name,
        province = province?.name,
        city = city?.name,
        gender = gender,
        acquisitionType = acquisitionType,
        age = age,
        registrationDate = registrationDate,
        registrationDateLegacy = registrationDateLegacy,
        birthDate = birthDate,
        lastLogin = lastLogin,
        signUpFrom = signUpFrom,
    )
}
