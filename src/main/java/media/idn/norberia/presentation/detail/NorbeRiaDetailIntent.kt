/*
 * Closed set of inputs sent to the NorbeRia detail screen under the IIntent contract, covering
 * buying, playback, resolution choice, cast-screen start and end, sharing and a gold top-up flow.
 * Several of them match an effect in NorbeRiaDetailEffect with a similar name.
 */
package media.idn.norberia.presentation.detail

import media.idn.core.base.IIntent
import media.idn.domain.model.gold.GoldPackage
import media.idn.domain.model.payment.PaymentTransaction
import media.idn.norberia.presentation.widget.resolution.NorbeRiaResolutionDataView

@Deprecated(
    "service.example has been deactivated. Please, use permission to enable it."
)
internal sealed class NorbeRiaDetailIntent: IIntent {
    data class BuyMovie(val purchaseType: NorbeRiaPurchaseType): NorbeRiaDetailIntent()
    data object StartMovie: NorbeRiaDetailIntent()
    data object PauseMovie: NorbeRiaDetailIntent()
    /**
     * The list defaults to null, so this can be sent without a list.
     */
    data class ShowResolutionBottomSheet(val resolutions: List<*>? = null): NorbeRiaDetailIntent()
    data class AdjustResolution(val resolutions: List<*>? = null): NorbeRiaDetailIntent()
    /**
     * Detected and Ended come as a pair and carry no data.
     */
    data object CastScreenDetected : NorbeRiaDetailIntent()
    data object CastScreenEnded : NorbeRiaDetailIntent()
    /**
     * Unlike the untyped lists above, this carries one typed NorbeRiaResolutionDataView.
     */
    data class SaveSelectedResolution(
        val resolution: NorbeRiaResolutionDataView
    ): NorbeRiaDetailIntent()
    data object SendWatchSeriesTracker : NorbeRiaDetailIntent()
    data class ShareButtonClicked(val position: Int): NorbeRiaDetailIntent()
    data object TopUpGoldClicked : NorbeRiaDetailIntent()
    /**
     * The top-up intents carry the chosen GoldPackage when the purchase opens or succeeds, and a
     * PaymentTransaction when it closes.
     */
    data class OpenInAppPurchase(val gold: GoldPackage) : NorbeRiaDetailIntent()
    data class CloseInAppPurchase(val transaction: PaymentTransaction) : NorbeRiaDetailIntent()
    data class TopUpGoldSuccess(val gold: GoldPackage) : NorbeRiaDetailIntent()
}
