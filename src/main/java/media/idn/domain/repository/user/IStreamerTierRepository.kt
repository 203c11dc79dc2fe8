/*
 * Streamer tier contract: one tier by numeric id and the full tier master list, both as Flows.
 */
package media.idn.domain.repository.user

import kotlinx.coroutines.flow.Flow
import media.idn.domain.model.Result
import media.idn.domain.model.user.streamer.StreamerTier

interface IStreamerTierRepository {

    fun getTierDetail(tierId: Int): Flow<Result<StreamerTier>>

    fun getTierMaster(): Flow<Result<List<StreamerTier>>>
}
