// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: the error an ad view reports when nothing fills its slot.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "LoadAdError(code=$code, message=$message, domain=$domain)"

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
