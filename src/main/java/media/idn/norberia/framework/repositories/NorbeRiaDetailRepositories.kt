/*
 * Groups four repository interfaces (short movie, account, quest and quest progress) into one
 * immutable value, with equality and copying generated from those fields.
 */
package media.idn.norberia.framework.repositories

import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.quest.IQuestProgressRepository
import media.idn.domain.repository.quest.IQuestRepository
import media.idn.domain.repository.shortMovie.IShortMovieRepository

data class NorbeRiaDetailRepositories(
    val movie: IShortMovieRepository,
    val account: IAccountRepository,
    val quest: IQuestRepository,
    val questProgress: IQuestProgressRepository
)
