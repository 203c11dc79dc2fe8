// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: an ad request with its targeting.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor(val customTargeting: Map<String, String>) {
    class Builder {
        private val targeting = LinkedHashMap<String, String>()

        fun addCustomTargeting(key: String, value: String): Builder = apply { targeting[key] = value }

        fun build(): AdManagerAdRequest = AdManagerAdRequest(LinkedHashMap(targeting))
    }
}
