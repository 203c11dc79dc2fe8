/*
 * Describes a banner ad slot for the news home feed. It exposes the slot's unit ID, its size and
 * one custom targeting pair through the AdsDataView and AdsAffinityDataView contracts. The
 * companion holds three preset in-feed slots that share one unit and a 300x250 size and differ in
 * their pos targeting value.
 */
package media.idn.news.presentation.home.view

import media.idn.core.base.AdsAffinityDataView
import media.idn.core.base.AdsDataView

internal data class NewsAdDataView(
    val adUnitId: String,
    val adWidth: Int,
    val adHeight: Int,
    val customTargeting: Pair<String, String>,
    internal val isShowBlank: Boolean = true,
) : AdsDataView, AdsAffinityDataView {

    override val width: Int
        get() = adWidth

    override val height: Int
        get() = adHeight

    override val target: Pair<String, String>
        get() = customTargeting

    /**
     * Every instance reports this same affinity unit, whatever its adUnitId is.
     */
    override val affinityAdUnitId: String get() = "/AD_MANAGER_NETWORK_CODE/AFFINITY_AD_UNIT_300x250"

    companion object {
        val infeed1Ad: NewsAdDataView = NewsAdDataView(
            "/AD_MANAGER_NETWORK_CODE/HOMEPAGE_AD_UNIT",
            300,
            250,
            "pos" to "infeed1"
        )
        val infeed2Ad: NewsAdDataView = NewsAdDataView(
            "/AD_MANAGER_NETWORK_CODE/HOMEPAGE_AD_UNIT",
            300,
            250,
            "pos" to "infeed2"
        )
        /**
         * Unlike the first two presets, this slot does not reserve its height while empty;
         * NewsAdView sizes it to wrap its content instead.
         */
        val infeed3Ad: NewsAdDataView = NewsAdDataView(
            "/AD_MANAGER_NETWORK_CODE/HOMEPAGE_AD_UNIT",
            300,
            250,
            "pos" to "infeed3", isShowBlank = false
        )
    }
}
