/*
 * Immutable screen state holding the synopsis block and the recommendation block; both start null
 * until the view model loads a cached series.
 */
package media.idn.norberia.presentation.detail.info.synopsis

import media.idn.core.base.IViewState
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaSynopsisDataView

data class NorbeRiaSynopsisViewState(
    val synopsis: NorbeRiaSynopsisDataView? = null,
    val recommendation: NorbeRiaRecommendationDataView? = null,
): IViewState
