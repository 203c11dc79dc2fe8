package media.idn.domain.interactor.inAppBrowser

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Holds the account and app-config repositories and declares no methods of its own.
 */
class GetInAppBrowserWhitelistConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository
) {

    companion object
}
