/*
 * Receives taps on a recommended entry and on the retry button.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter

interface RecommendationListener {
    fun onItemClicked(uiData: NorbeRiaRecommendationDataView.Item, position: Int)
    fun onRetryClicked()
}
