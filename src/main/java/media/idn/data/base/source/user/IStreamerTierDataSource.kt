package media.idn.data.base.source.user

import media.idn.data.remote.model.DataResult
import media.idn.domain.model.user.streamer.StreamerTier

/** Where the streamer tiers (levels with their badges) come from. */
interface IStreamerTierDataSource {

    interface Remote {
        suspend fun tierMasterData(): DataResult<List<StreamerTier>>
    }

    /** The tiers last loaded, by level. */
    interface Cache
}
