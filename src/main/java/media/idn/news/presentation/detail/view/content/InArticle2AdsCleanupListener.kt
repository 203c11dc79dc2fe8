package media.idn.news.presentation.detail.view.content

import com.google.android.gms.ads.AdListener

/**
 * Set on an in-article ad view being destroyed, so late callbacks reach nothing.
 */
class InArticle2AdsCleanupListener : AdListener()
