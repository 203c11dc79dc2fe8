/*
 * Keeps private account and app config repositories and an empty companion object, and declares no
 * operations of its own.
 */
package media.idn.domain.interactor.quiz.config

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.appconfig.IAppConfigRepository

class GetQuizNextNavigationRemoteConfig (
    private val accountRepository: IAccountRepository,
    private val appConfigRepository: IAppConfigRepository
) {
    companion object
}
