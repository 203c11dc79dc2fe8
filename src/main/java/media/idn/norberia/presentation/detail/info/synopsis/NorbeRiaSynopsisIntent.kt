/*
 * User actions the synopsis view model handles: reloading the cached series, retrying the
 * related-series request, and tapping a recommendation at a list position.
 */
package media.idn.norberia.presentation.detail.info.synopsis

import media.idn.core.base.IIntent
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView

sealed class NorbeRiaSynopsisIntent: IIntent {
    data object Init: NorbeRiaSynopsisIntent()
    data object ClickRetry: NorbeRiaSynopsisIntent()
    data class ClickSeriesItem(val item: NorbeRiaRecommendationDataView.Item, val position: Int): NorbeRiaSynopsisIntent()
}
