/*
 * Groups several domain use-case objects into one immutable data class so they travel together as
 * a single dependency, adding no behaviour of their own.
 */
package media.idn.shortmovie.framework.interactor

import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.appConfig.GetLoggerWhitelist
import media.idn.domain.interactor.quest.GetQuestConfig
import media.idn.domain.interactor.norbeRia.GetMovieOrderConfig

data class NorbeRiaDetailInteractors(
    val getLoggerWhitelist: GetLoggerWhitelist,
    val getAccount: GetAccount,
    val getMovieOrderConfig: GetMovieOrderConfig,
    val getQuestConfig: GetQuestConfig,
)
