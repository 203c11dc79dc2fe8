/*
 * Holds the news-detail relate-swipe entry, which newsDetailRelateSwipeConfig builds from the
 * app-config and account repositories.
 */
package media.idn.domain.interactor.article.config

import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetArticleRelateSwipeConfig(
    private val appConfigRepository: IAppConfigRepository,
    private val accountRepository: IAccountRepository,
    appBuildConfig: AppBuildConfig,
) {
    /**
     * Built at most once per instance on first read, so later config changes are not seen by this
     * instance.
     */
    private val relateSwipeConfig by lazy {
        newsDetailRelateSwipeConfig(
            appConfigRepository = appConfigRepository,
            accountRepository = accountRepository
        )
    }

    companion object
}
