package media.idn.domain.interactor.search

import media.idn.domain.repository.search.ISearchRepository

/**
 * The user's recent search keywords, latest first.
 */
class GetKeywords(
    private val repository: ISearchRepository,
) {
    operator fun invoke(): List<String> = repository.getKeywords()
}
