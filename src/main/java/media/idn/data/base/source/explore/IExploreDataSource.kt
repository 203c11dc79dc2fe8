package media.idn.data.base.source.explore

import media.idn.domain.model.Result
import media.idn.domain.model.explore.Explore
import media.idn.domain.model.explore.ExploreDetail

interface IExploreDataSource {

    /** Category, publisher and tag pages, keyed by uuid. */
    interface Remote {
        suspend fun exploreCategory(key: String, pages: Int): Result<ExploreDetail>

        suspend fun explorePublisher(key: String, pages: Int): Result<ExploreDetail>

        suspend fun exploreTag(key: String, pages: Int): Result<ExploreDetail>
    }

    /** The explore overview and the pages keyed by slug. */
    interface RemoteLegacy : Remote {
        suspend fun explore(): Result<Explore>
    }
}
