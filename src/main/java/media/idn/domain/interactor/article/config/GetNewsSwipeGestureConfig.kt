/*
 * Reports whether swipe gesture hints are on, treating the existence of the built entry as the on
 * state.
 */
package media.idn.domain.interactor.article.config

import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.article.IArticleConfigRepository

class GetNewsSwipeGestureConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository,
    appBuildConfig: AppBuildConfig,
    private val articleConfigRepository: IArticleConfigRepository,
) {
    /**
     * Built once from the account, app-config and article-config repositories. A null result is
     * cached as well, which keeps isEnabled false for this instance's lifetime.
     */
    private val swipeGestureConfig by lazy {
        newsSwipeGestureConfig(
            accountRepository = accountRepository,
            appConfigRepository = appConfigRepository,
            articleConfigRepository = articleConfigRepository
        )
    }

    /** Whether the swipe gesture hints are on. */
    fun isEnabled(): Boolean = swipeGestureConfig != null

    companion object
}
