// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: this is the start-up report.
package com.google.android.gms.ads.initialization

class InitializationStatus(val adapterStatusMap: Map<String, String>)
