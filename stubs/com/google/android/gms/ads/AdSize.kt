// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: an ad slot's size.
package com.google.android.gms.ads

data class AdSize(val width: Int, val height: Int)
