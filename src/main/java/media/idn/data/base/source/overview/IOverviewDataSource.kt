package media.idn.data.base.source.overview

import media.idn.domain.model.Result

/** The animations of the "what's new" overview pages. */
interface IOverviewDataSource {
    suspend fun getAnimation(source: String): Result<String>
}
