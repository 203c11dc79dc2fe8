package media.idn.data.remote.source.virtualGift

import media.idn.data.base.source.virtualGift.IVirtualGiftDataSource
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.model.virtualGift.GiftList

class CacheVirtualGiftDataSource : IVirtualGiftDataSource.Cache {
    /**
     * Gift lists keyed by category; the map starts empty.
     */
    val gifts = mutableMapOf<GiftCategoryType, GiftList>()
}
