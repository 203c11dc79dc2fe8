/*
 * Cache-side subscription data source; it keeps only the PreferenceHelper it is given and declares
 * an empty companion object.
 */
package media.idn.data.cache.source.subscription

import media.idn.data.base.source.subscription.ISubscriptionDataSource
import media.idn.data.cache.PreferenceHelper

class CacheSubscriptionDataSource(
    val preferenceHelper: PreferenceHelper
) : ISubscriptionDataSource.Cache {
    companion object
}
