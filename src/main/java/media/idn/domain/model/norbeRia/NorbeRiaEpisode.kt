package media.idn.domain.model.norbeRia

/**
 * One episode of a short movie series; part is its number in the series.
 */
data class NorbeRiaEpisode(
    val id: String,
    val title: String,
    val slug: String,
    val part: String,
    val pricing: NorbeRiaPricing?,
    val type: String?,
    val purchasedState: NorbeRiaPurchasedState,
    val videoUrl: String,
    val isEligibleAds: Boolean,
) {
    /**
     * True while the episode must still be bought.
     */
    val hasLocked: Boolean
        get() = purchasedState == NorbeRiaPurchasedState.LOCKED
}
