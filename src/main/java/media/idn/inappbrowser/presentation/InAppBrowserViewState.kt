/*
 * Holds the loaded URI plus the whitelist flag and domains used for blocking.
 */
package media.idn.inappbrowser.presentation

import media.idn.core.base.IViewState

internal data class InAppBrowserViewState(
    val uri: String = "",
    val isWhitelistConfigEnabled: Boolean = false,
    val whitelistedDomains: List<String> = emptyList(),
) : IViewState
