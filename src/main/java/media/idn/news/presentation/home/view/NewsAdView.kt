/*
 * Fills an ad container binding with one Ad Manager banner built from a NewsAdDataView. The banner
 * gets the slot's unit ID, size and targeting, with a NewsAdListener attached. The container's
 * height is set before the banner is added, so the slot's space is fixed before any ad loads.
 */
package media.idn.news.presentation.home.view

import android.view.ViewGroup

import media.idn.core.extension.dpToPx
import media.idn.core.util.ads.AdManagerViewBuilder
import media.idn.news.databinding.ViewNewsAdBinding

internal fun ViewNewsAdBinding.bind(adItem: NewsAdDataView) {
    with(root) {

        // The ad view is only added once per container
        if (this.childCount > 0) return

        val adView = AdManagerViewBuilder.Builder(this.context).apply {
            val unitId = adItem.adUnitId
            val width = adItem.adWidth
            val height = adItem.adHeight

            setAdUnitId(unitId)
            setAdWidth(width)
            setAdHeight(height)
            setAdTargets(listOf(adItem.customTargeting))
            setConfig {
                // Here this is the ad view being configured and this@bind is the container
                // binding, so load failures can act on the container.
                adListener = NewsAdListener(
                    this,
                    adItem,
                    this@bind
                )
            }
        }.build()

        (layoutParams as ViewGroup.LayoutParams).let {
            // Slots that show a blank reserve their height converted from dp to pixels (250 dp for
            // the presets); other slots wrap their content.
            val height = if (adItem.isShowBlank) adItem.adHeight.dpToPx() else ViewGroup.LayoutParams.WRAP_CONTENT
            val params = it.apply {
                this.height = height
            }

            this.layoutParams = params
        }

        // Adding the banner makes childCount nonzero, so any later bind of the same container
        // returns early.
        this.addView(adView)
    }
}
