package media.idn.domain.interactor.article.config

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetArticleCommunityWriterConfig(
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository,
) {
    /**
     * This is evaluated once on first access and kept for the lifetime of this instance.
     */
    private val communityWriterConfig by lazy {
        articleCommunityWriterConfig(
            accountRepository = accountRepository,
            appConfigRepository = appConfigRepository
        )
    }

    /**
     * The page where a community writer writes news; null when the config is off for the account
     * or names no page.
     */
    fun url(): String? = communityWriterConfig?.get("url")?.takeIf { it.isJsonPrimitive }?.asString

    companion object
}
