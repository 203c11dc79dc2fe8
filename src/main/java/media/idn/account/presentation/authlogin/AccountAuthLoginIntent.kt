package media.idn.account.presentation.authlogin

import media.idn.core.base.IIntent

sealed interface AccountAuthLoginIntent : IIntent {
    /** Keep the tokens the sign-in page handed back, as the session's auth. */
    data class SaveToken(val token: String, val accessToken: String) : AccountAuthLoginIntent

    /** Ask the backend for the account behind the saved token. */
    data object LoginWithSso : AccountAuthLoginIntent

    /** Drop the saved token after a failed login. */
    data object RemoveToken : AccountAuthLoginIntent
}
