/*
 * Turns recommendation list taps into view model intents. Both retry and item selection go to
 * handleIntent on the fragment's shared view model.
 */
package media.idn.norberia.presentation.detail.info.synopsis

import media.idn.norberia.presentation.detail.info.synopsis.adapter.RecommendationListener
import media.idn.norberia.presentation.detail.info.synopsis.adapter.NorbeRiaRecommendationDataView

/**
 * Helper class that handle every [RecommendationListener]'s method implementation
 *
 * @property fragment the container of this handler
 */
class RecommendationClickHandler(
    private val fragment: NorbeRiaSynopsisFragment
): RecommendationListener {
    override fun onRetryClicked() {
        fragment.viewModelLazy.value.handleIntent(NorbeRiaSynopsisIntent.ClickRetry)
    }

    override fun onItemClicked(item: NorbeRiaRecommendationDataView.Item, position: Int) {
        // The item and its adapter position are both passed, so the view model knows what was
        // tapped and where it sat in the list.
        fragment.viewModelLazy.value.handleIntent(
            NorbeRiaSynopsisIntent.ClickSeriesItem(item, position)
        )
    }
}
