/*
 * Provides the writer ranking for a period type from the user repository.
 */
package media.idn.domain.interactor.user

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.user.Rank
import media.idn.domain.repository.user.IUserRepository

/**
 * The writer ranking of a period type.
 */
class GetRankWriter(
    private val repository: IUserRepository,
) {
    /**
     * Returns the repository's Flow without collecting it; the caller collects it.
     */
    operator fun invoke(type: String): Flow<Result<Rank>> = repository.getRankWriter(type)
}
