package media.idn.data.remote.source.virtualGift

import media.idn.data.base.source.virtualGift.IVirtualGiftDataSource
import media.idn.domain.model.virtualGift.VirtualGift

class CacheVirtualGiftDataSource : IVirtualGiftDataSource.Cache {
    /**
     * Gift lists keyed by string; the map starts empty.
     */
    private val gifts = mutableMapOf<String, List<VirtualGift>>()
}
