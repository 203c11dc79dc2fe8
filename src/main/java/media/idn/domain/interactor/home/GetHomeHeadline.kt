/*
 * Loads the home headlines through the home repository and passes its result back unchanged.
 */
package media.idn.domain.interactor.home

import media.idn.domain.model.Result
import media.idn.domain.model.home.HomeHeadline
import media.idn.domain.repository.home.IHomeRepository

class GetHomeHeadline(
    private val repository: IHomeRepository,
) {
    suspend fun execute(): Result<List<HomeHeadline>> = repository.headlines()
}
