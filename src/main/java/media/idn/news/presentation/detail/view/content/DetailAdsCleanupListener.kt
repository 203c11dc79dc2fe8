package media.idn.news.presentation.detail.view.content

import com.google.android.gms.ads.AdListener

/**
 * Set on an ad view being destroyed, so late callbacks reach nothing.
 */
class DetailAdsCleanupListener : AdListener()
