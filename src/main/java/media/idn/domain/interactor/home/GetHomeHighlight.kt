/*
 * Loads the home highlight list through the home repository and returns its result unchanged.
 */
package media.idn.domain.interactor.home

import media.idn.domain.model.Result
import media.idn.domain.model.home.Highlight
import media.idn.domain.repository.home.IHomeRepository

class GetHomeHighlight(
    private val repository: IHomeRepository,
) {
    suspend fun execute(): Result<List<Highlight>> = repository.highlight()
}
