/*
 * Closed set of one-time effects for the NorbeRia detail screen under the IEffect contract,
 * covering playback commands, resolution changes, bottom sheets, a watch tracker request and
 * purchase results.
 */
package media.idn.norberia.presentation.detail

import media.idn.core.base.IEffect

@Deprecated(
    "service.example has been deactivated. Please, use permission to enable it."
)
internal sealed class NorbeRiaDetailEffect: IEffect {
    data class UpdateStreamResolution(val resolution: Int?): NorbeRiaDetailEffect()
    /**
     * The list is untyped, so whoever handles this effect has to cast each element.
     */
    data class ShowResolutionsBottomSheet(val resolutions: List<*>): NorbeRiaDetailEffect()
    data object PlayMovie: NorbeRiaDetailEffect()
    data object PauseMovie: NorbeRiaDetailEffect()
    data object LockMovie: NorbeRiaDetailEffect()
    data object OpenLoginBottomSheet: NorbeRiaDetailEffect()
    data object RequestSendWatchSeriesTracker : NorbeRiaDetailEffect()
    /**
     * Carries the same position given by NorbeRiaDetailIntent.ShareButtonClicked.
     */
    data class RequestShareBottomSheet(val position: Int) : NorbeRiaDetailEffect()
    data object OpenTopUpBottomSheet : NorbeRiaDetailEffect()
    /**
     * Each purchase outcome is its own object.
     */
    data object PurchaseInsufficientGold : NorbeRiaDetailEffect()
    data object PurchaseError : NorbeRiaDetailEffect()
    data object PurchaseSuccessful : NorbeRiaDetailEffect()
}
