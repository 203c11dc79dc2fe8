/*
 * Fetches the whitelist remote config on creation, stores the enabled flag and domains in state,
 * and then loads the starting URI. Each load adds a scheme if missing, records the URI, checks the
 * token when the URI carries an access_token, and then emits UserUnauthorized or LoadUri with a
 * block flag. Load intents take the same path and read the whitelist from the current state.
 */
package media.idn.inappbrowser.presentation

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import media.idn.auth.IDNAuth
import media.idn.auth.IDNNotAuthorizedException
import media.idn.auth.IDNUserNotFoundException
import media.idn.core.base.MviViewModel
import media.idn.domain.interactor.inAppBrowser.GetInAppBrowserWhitelistConfig
import media.idn.domain.model.Result
import media.idn.domain.model.inAppBrowser.InAppBrowserWhitelistConfig
import media.idn.domain.model.successOrNull

internal class InAppBrowserViewModel(
    uri: String,
    private val getWhitelistConfig: GetInAppBrowserWhitelistConfig,
) : MviViewModel<InAppBrowserIntent, InAppBrowserViewState, InAppBrowserEffect>(
    initialState = InAppBrowserViewState()
) {

    init {
        viewModelScope.launch {
            // Reads the repositories held by the interactor directly instead of invoking it.
            val remoteConfig = getWhitelistConfig.appConfigRepository
                .getAppRemoteConfig("in_app_browser_whitelist")
            val configByBuildType = remoteConfig.data.configByBuildType
            val isConfigEnabled = remoteConfig.data.isConfigEnabled(
                getWhitelistConfig.accountRepository.getAccount().successOrNull(),
                false
            )
            // A missing build-type config gives an Error, which turns the whitelist off so nothing
            // gets blocked.
            val result: Result<InAppBrowserWhitelistConfig> = if (configByBuildType != null) {
                Result.Success(InAppBrowserWhitelistConfig(configByBuildType, isConfigEnabled))
            } else {
                Result.Error()
            }

            when (result) {
                is Result.Success -> setState {
                    copy(
                        isWhitelistConfigEnabled = result.data.isEnabled,
                        whitelistedDomains = result.data.domains,
                    )
                }

                is Result.Error -> setState { copy(isWhitelistConfigEnabled = false) }
            }

            // Runs only after the whitelist is written, so the first load is checked against it.
            loadUri(uri)
        }
    }

    /**
     * Returns true only when fetching the access token fails with user-not-found or
     * not-authorized. Any other failure counts as not revoked.
     */
    private suspend fun isTokenRevoked(): Boolean {
        return try {
            IDNAuth.getAccessToken()
            false
        } catch (e: Exception) {
            e is IDNUserNotFoundException || e is IDNNotAuthorizedException
        }
    }

    private fun loadUri(uri: String) {
        viewModelScope.launch {
            var uriToLoad = uri
            // Links without a scheme are opened over https
            val hasScheme = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:").containsMatchIn(uriToLoad)
            if (!hasScheme) {
                uriToLoad = "https://$uriToLoad"
            }
            setState { copy(uri = uriToLoad) }

            val parsedUri = Uri.parse(uriToLoad)
            // Only URIs with an access_token query parameter are checked. A revoked token stops
            // the load and no LoadUri is sent.
            val hasAccessToken = parsedUri.getQueryParameter("access_token") != null
            if (hasAccessToken) {
                val isTokenRevoked = isTokenRevoked()
                if (isTokenRevoked) {
                    sendEffect(InAppBrowserEffect.UserUnauthorized)
                    return@launch
                }
            }

            // The prefix matches both http and https, so other schemes are never blocked.
            val isValidScheme = parsedUri.scheme?.startsWith("http") == true
            val shouldBlock = currentState.isWhitelistConfigEnabled
                    && !currentState.whitelistedDomains.contains(parsedUri.host)
                    && isValidScheme
            sendEffect(InAppBrowserEffect.LoadUri(uriToLoad, shouldBlock))
        }
    }

    override fun handleIntent(intent: InAppBrowserIntent) {
        // The base handling runs before the load starts.
        super.handleIntent(intent)
        when (intent) {
            is InAppBrowserIntent.Load -> loadUri(intent.uri)
        }
    }
}
