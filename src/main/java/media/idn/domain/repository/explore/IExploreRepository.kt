/*
 * Explore contract: the landing page plus paged detail listings by category, publisher or tag,
 * each as a Flow of Result. Each listing exists twice, keyed by uuid or, in the Legacy variants,
 * by slug.
 */
package media.idn.domain.repository.explore

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.explore.Explore
import media.idn.domain.model.explore.ExploreDetail

interface IExploreRepository {

    fun explore(): Flow<Result<Explore>>

    fun exploreCategory(page: Int, uuid: String): Flow<Result<ExploreDetail>>

    fun explorePublisher(page: Int, uuid: String): Flow<Result<ExploreDetail>>

    fun exploreTag(page: Int, uuid: String): Flow<Result<ExploreDetail>>

    fun explorePublisherLegacy(page: Int, slug: String): Flow<Result<ExploreDetail>>

    fun exploreCategoryLegacy(page: Int, slug: String): Flow<Result<ExploreDetail>>

    fun exploreTagLegacy(page: Int, slug: String): Flow<Result<ExploreDetail>>
}
