package media.idn.data.cache.source.user

import media.idn.data.base.source.user.IStreamerTierDataSource
import media.idn.domain.model.user.streamer.StreamerTier

class CacheStreamerTierDataSource : IStreamerTierDataSource.Cache {
    /** The tiers by level; null until the list was loaded. */
    var tierMap: Map<Int, StreamerTier>? = null
}
