/*
 * Stores one search keyword through the search repository.
 */
package media.idn.domain.interactor.search

import media.idn.domain.repository.search.ISearchRepository

class SaveKeyword(
    private val repository: ISearchRepository,
) {
    /**
     * Runs synchronously, without a Result.
     */
    operator fun invoke(keyword: String) = repository.saveKeyword(keyword)
}
