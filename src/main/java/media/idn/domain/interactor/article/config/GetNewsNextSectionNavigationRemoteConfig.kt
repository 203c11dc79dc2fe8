package media.idn.domain.interactor.article.config

import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetNewsNextSectionNavigationRemoteConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository
) {
    /**
     * Whether the entry ("article_next_section_navigation") is switched on for the signed-in account; defaultValue when the
     * entry does not say.
     */
    fun isEnabled(defaultValue: Boolean): Boolean {
        val account = accountRepository.getAccount().getData()
        return appConfigRepository.getRemoteAppConfig("article_next_section_navigation").data.isConfigEnabled(account, defaultValue)
    }

    companion object
}
