package media.idn.data.cache.source.user

import java.util.LinkedHashMap

import media.idn.data.base.source.user.IUserTierDataSource
import media.idn.domain.model.user.tier.MyTierProgress

class CacheUserTierDataSource : IUserTierDataSource.Cache {
    /**
     * Each field is null until set, and each is set independently of the other.
     */
    var tierMap: LinkedHashMap<Any, Any>? = null
    var tierProgress: MyTierProgress? = null
}
