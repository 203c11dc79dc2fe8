/*
 * Holder for the single use case the quiz home takes.
 */
package media.idn.quiz.framework.interactor

import media.idn.domain.interactor.quiz.config.GetQuizHomeAdsConfig

class QuizHomeInteractors(
    val getQuizHomeAdsConfig: GetQuizHomeAdsConfig,
)
