// Stand-in for Google Mobile Ads (ads; play-services-ads is not served here). No ad is ever served: the native ad's media slot, which stays empty.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
