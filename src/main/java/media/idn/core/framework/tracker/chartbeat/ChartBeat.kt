package media.idn.core.framework.tracker.chartbeat

import android.content.Context
import timber.log.Timber

/**
 * Reports an article view to Chartbeat; without the Chartbeat SDK the view is only logged.
 */
fun trackChartBeatArticle(context: Context, link: String, title: String) {
    Timber.d("Chartbeat view: %s (%s)", title, link)
}
