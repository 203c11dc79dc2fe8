/*
 * One suspend fetch that returns the whole LiveEntity list as a single Result.
 */
package media.idn.domain.repository.live
import media.idn.domain.model.Result
import media.idn.domain.model.live.LiveEntity

interface ILiveEntityRepository {

    suspend fun fetchLiveEntity(): Result<List<LiveEntity>>
}
