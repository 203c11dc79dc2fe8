/*
 * Clears all saved search keywords through the search repository.
 */
package media.idn.domain.interactor.search

import media.idn.domain.model.Result
import media.idn.domain.repository.search.ISearchRepository

class RemoveAllKeyword(
    private val repository: ISearchRepository,
) {
    /**
     * Unlike RemoveKeyword, this suspends and reports its outcome.
     */
    suspend operator fun invoke(): Result<Unit> = repository.clearKeywords()
}
