/*
 * Decides whether article OpenSearch is on by checking the "article_opensearch" remote config
 * entry against the current account.
 */
package media.idn.domain.interactor.article.config

import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetArticleOpenSearchConfig(
    private val appConfigRepository: IAppConfigRepository,
    private val accountRepository: IAccountRepository,
) {
    fun isOpenSearchEnabled(): Boolean {
        val remoteConfig = appConfigRepository.getRemoteConfig("article_opensearch")
        val account = accountRepository.getAccount().getData()
        // The entry and account are read again on every call, not cached, and true is passed as
        // the default value.
        return remoteConfig.data.isConfigEnabled(account, true)
    }

    companion object
}
