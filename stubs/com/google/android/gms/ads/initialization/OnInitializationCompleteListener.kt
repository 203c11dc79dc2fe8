// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: the SDK starts and reports its adapters ready.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
