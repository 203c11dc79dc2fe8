/*
 * Describes a fixed-size banner ad slot for the events list. It exposes its size and key/value
 * targeting through the ads interfaces and gives a separate unit id through affinityAdUnitId.
 */
package media.idn.explore.presentation.events.view

import media.idn.core.base.AdsAffinityDataView
import media.idn.core.base.AdsDataView

data class EventAdsDataView(
    val adUnitId: String,
    val adWidth: Int,
    val adHeight: Int,
    val customTargeting: Pair<String, String>,
    val isShowBlank: Boolean = true
) :
    AdsDataView,
    AdsAffinityDataView {

    override val width: Int
        get() = adWidth

    override val height: Int
        get() = adHeight

    /**
     * The constructor's pair is returned unchanged, so its first value is the targeting key and
     * its second the value.
     */
    override val target: Pair<String, String>
        get() = customTargeting

    companion object {
        /**
         * Both presets share one unit id and a 300x250 size and differ by the pos value; the
         * second one also turns isShowBlank off.
         */
        val infeedAdOne = EventAdsDataView(
            adUnitId = "/00000000/ExampleAndroid/Homepage",
            adWidth = 300,
            adHeight = 250,
            customTargeting = Pair("pos", "infeed1")
        )

        val infeedAdTwo = EventAdsDataView(
            adUnitId = "/00000000/ExampleAndroid/Homepage",
            adWidth = 300,
            adHeight = 250,
            customTargeting = Pair("pos", "infeed2"),
            isShowBlank = false
        )
    }

    override val affinityAdUnitId: String
        get() = "/00000000,00000000/APP_news.example_300x250_MC"
}
