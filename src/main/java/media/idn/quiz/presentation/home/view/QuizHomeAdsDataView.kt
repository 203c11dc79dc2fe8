/*
 * Describes one ad slot in the quiz home list and exposes its size, targeting pair and a fixed
 * affinity ad unit through the AdsDataView and AdsAffinityDataView interfaces. The companion holds
 * the two in-feed slots.
 */
package media.idn.quiz.presentation.home.view

import media.idn.core.base.AdsAffinityDataView
import media.idn.core.base.AdsDataView

/**
 * Data view for showing ads in the quiz home list
 */

data class QuizHomeAdsDataView(

    val adUnitId: String,
    val adWidth: Int,
    val adHeight: Int,
    val customTargeting: Pair<String, String>,
    val isShowBlank: Boolean = true
) : AdsDataView, AdsAffinityDataView {

    override val width: Int
        get() = adWidth

    override val height: Int
        get() = adHeight

    override val target: Pair<String, String>
        get() = customTargeting

    /**
     * Every instance returns the same affinity ad unit, whatever its adUnitId.
     */
    override val affinityAdUnitId: String
        get() = "/NETWORK_CODE/AFFINITY_AD_UNIT"

    companion object {

        val infeed1Ad = QuizHomeAdsDataView(
            adUnitId = "/NETWORK_CODE/HOMEPAGE_AD_UNIT",
            adWidth = 300,
            adHeight = 250,
            customTargeting = "pos" to "infeed1",
        )

        /**
         * Same unit and size as infeed1, but it does not reserve blank space while unfilled.
         */
        val infeed2Ad = QuizHomeAdsDataView(
            adUnitId = "/NETWORK_CODE/HOMEPAGE_AD_UNIT",
            adWidth = 300,
            adHeight = 250,
            customTargeting = "pos" to "infeed2",
            isShowBlank = false
        )
    }
}
