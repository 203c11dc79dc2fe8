package media.idn.inappbrowser.presentation

import media.idn.core.base.IIntent

internal sealed interface InAppBrowserIntent : IIntent {
    /** Load [uri], after the scheme, token and whitelist checks. */
    data class Load(val uri: String) : InAppBrowserIntent
}
