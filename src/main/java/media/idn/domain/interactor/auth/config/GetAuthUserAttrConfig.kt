package media.idn.domain.interactor.auth.config

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

/**
 * Holds private app config and account repositories as dependencies.
 */
class GetAuthUserAttrConfig constructor(
    private val appConfigRepository: IAppConfigRepository,
    private val accountRepository: IAccountRepository,
) {

    companion object

}
