/*
 * Looks up an animation by slug and delivers it as a String inside a Flow.
 */
package media.idn.domain.repository.overview

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result

interface IOverviewRepository {

    fun getAnimation(slug: String): Flow<Result<String>>
}
