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

    /** Whether leaving an article suggests another one first. */
    fun isEnabled(): Boolean = backStepSuggestionConfig != null

    /**
     * How long the suggestion stays, in milliseconds, from the entry's "timer" (seconds); null
     * when the entry has none, which keeps the suggestion until the reader acts.
     */
    fun getTimer(): Long? = backStepSuggestionConfig?.get("timer")?.asInt
        ?.takeIf { it > DEFAULT_INT }
        ?.let { it * 1000L }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
