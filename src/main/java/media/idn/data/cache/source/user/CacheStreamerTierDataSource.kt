package media.idn.data.cache.source.user

import java.util.LinkedHashMap

import media.idn.data.base.source.user.IStreamerTierDataSource

class CacheStreamerTierDataSource : IStreamerTierDataSource.Cache {
    /**
     * Null until assigned; as a LinkedHashMap, it iterates in insertion order.
     */
    var tierMap: LinkedHashMap<Any, Any>? = null
}
