/*
 * Keeps the account, app-config and article-config repositories and builds the adult-warning entry
 * from them through journeyNewsDetailWarningConfig.
 */
package media.idn.domain.interactor.article.config

import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.article.IArticleConfigRepository

class GetArticleAdultWarningConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val articleConfigRepository: IArticleConfigRepository,
    appBuildConfig: AppBuildConfig,
) {
    /**
     * The entry is built on first access, not at construction, and the result, null included, is
     * cached for the life of this instance.
     */
    private val adultWarningConfig by lazy {
        journeyNewsDetailWarningConfig(
            appConfigRepository = appConfigRepository,
            accountRepository = accountRepository,
            articleConfigRepository = articleConfigRepository,
        )
    }

    companion object
}
