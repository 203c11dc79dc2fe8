/*
 * Bundles the next-quiz navigation config and account use cases into one holder for quiz detail.
 */
package media.idn.quiz.framework.interactor

import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.quiz.config.GetQuizNextNavigationRemoteConfig

class QuizDetailInteractors(
    val getQuizNextNavigationRemoteConfig: GetQuizNextNavigationRemoteConfig,
    val getAccount: GetAccount,
)
