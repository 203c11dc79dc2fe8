/*
 * Passes back the home repository's legacy headline result unchanged; GetHomeHeadline makes the
 * same request without the legacy source.
 */
package media.idn.domain.interactor.home

import media.idn.domain.model.Result
import media.idn.domain.model.home.HomeHeadline
import media.idn.domain.repository.home.IHomeRepository

/**
 * The home headlines from the legacy source.
 */
class GetHomeHeadlineLegacy(
    private val repository: IHomeRepository,
) {
    suspend fun execute(): Result<List<HomeHeadline>> = repository.headlinesLegacy()
}
