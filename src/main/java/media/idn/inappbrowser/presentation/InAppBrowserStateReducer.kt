/*
 * Maps a successful result onto one of four unrelated view states, picked by type, through copy.
 * Neither the state nor result.data is checked before casting, so a wrong pairing throws
 * ClassCastException.
 */
package media.idn.inappbrowser.presentation

import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.appConfig.NightMode
import media.idn.domain.model.inAppBrowser.InAppBrowserWhitelistConfig
import media.idn.live.presentation.topGifter.allTime.AllTimeTopGifterViewState
import media.idn.profile.presentation.setting.SettingsStateStatus
import media.idn.profile.presentation.setting.SettingsViewState
import media.idn.norberia.presentation.detail.player.NorbeRiaPlayerViewState

internal class InAppBrowserStateReducer(
    private val result: Result.Success<*>,
    private val type: Int,
) : (Any?) -> Any? {

    /**
     * 0 sets the browser whitelist, 1 sets the top gifter empty status, 2 sets the settings night
     * mode, and any other value sets the player's gold balance from a list of accounts.
     */
    override fun invoke(state: Any?): Any? = when (type) {
        0 -> (state as InAppBrowserViewState).copy(
            isWhitelistConfigEnabled = (result.data as InAppBrowserWhitelistConfig).isEnabled,
            whitelistedDomains = (result.data as InAppBrowserWhitelistConfig).domains,
        )
        // Only the result's title and message are used here, not its data.
        1 -> (state as AllTimeTopGifterViewState).copy(
            status = AllTimeTopGifterViewState.Status.Empty(
                title = result.title,
                message = result.message
            )
        )
        // Also puts the settings status back to InitSettings.
        2 -> {
            (state as SettingsViewState).copy(
                state = SettingsStateStatus.InitSettings,
                nightMode = result.data as NightMode
            )
        }

        else -> (state as NorbeRiaPlayerViewState).copy(
            gold = getBalance(result.data as List<Account>, IDNCurrency.GOLD)
        )
    }
}
