package media.idn.domain.interactor.inAppBrowser

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Holds the account and app-config repositories the in-app browser reads its whitelist through;
 * it declares no methods of its own.
 */
class GetInAppBrowserWhitelistConfig(
    val accountRepository: IAccountRepository,
    val appConfigRepository: IAppConfigRepository
) {

    companion object
}
