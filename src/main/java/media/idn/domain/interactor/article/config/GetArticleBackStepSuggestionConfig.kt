package media.idn.domain.interactor.article.config

import media.idn.domain.model.appConfig.AppBuildConfig
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetArticleBackStepSuggestionConfig(
    private val appConfigRepository: IAppConfigRepository,
    private val accountRepository: IAccountRepository,
    private val appBuildConfig: AppBuildConfig,
) {
    /**
     * This is resolved once, on first access, from the remote config, account and build config.
     * Every later read returns that same value.
     */
    private val backStepSuggestionConfig by lazy {
        journeyNewsBackStepSuggestionConfig(
            appConfigRepository = appConfigRepository,
            accountRepository = accountRepository,
            appBuildConfig = appBuildConfig
        )
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
