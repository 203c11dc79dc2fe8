package media.idn.domain.interactor.article.config

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetNewsNextSectionRemoteConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository
) {
    companion object
}
