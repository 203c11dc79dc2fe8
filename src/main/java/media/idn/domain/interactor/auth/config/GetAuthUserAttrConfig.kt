package media.idn.domain.interactor.auth.config

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Holds the app config and account repositories as dependencies.
 */
class GetAuthUserAttrConfig constructor(
    val appConfigRepository: IAppConfigRepository,
    val accountRepository: IAccountRepository,
) {

    companion object

}
