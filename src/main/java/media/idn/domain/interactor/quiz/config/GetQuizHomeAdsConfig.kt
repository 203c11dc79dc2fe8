/*
 * Keeps private account and app config repositories and an empty companion object, and declares no
 * operations of its own.
 */
package media.idn.domain.interactor.quiz.config

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetQuizHomeAdsConfig (
    private val appConfigRepository: IAppConfigRepository,
    private val accountRepository: IAccountRepository
) {
    companion object
}
