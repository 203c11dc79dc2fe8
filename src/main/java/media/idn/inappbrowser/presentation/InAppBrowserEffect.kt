package media.idn.inappbrowser.presentation

import media.idn.core.base.IEffect

internal sealed interface InAppBrowserEffect : IEffect {
    /** Show [uri]; with [shouldBlock] its host is not on the whitelist. */
    data class LoadUri(val uri: String, val shouldBlock: Boolean) : InAppBrowserEffect

    /** The link carries an access token whose session was revoked. */
    data object UserUnauthorized : InAppBrowserEffect
}
