/*
 * Holds the detail screen's state: an optional episode view, series price, gold value and a
 * required status.
 */
package media.idn.norberia.presentation.detail

import media.idn.core.base.IViewState

@Deprecated("")
data class NorbeRiaDetailViewState(
    val dataView: NorbeRiaDetailDataView.Episode? = null,
    val seriesPrice: Int = 0,
    val gold: Int = 0,
    val status: Status,
): IViewState {

    /**
     * Status is either idle or loading a purchase of a given type.
     */
    sealed class Status {
        data object Idle: Status()
        data class PurchaseLoading(val type: NorbeRiaPurchaseType): Status()
    }

}
