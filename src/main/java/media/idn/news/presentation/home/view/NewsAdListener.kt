/*
 * Reacts to load events for one Ad Manager banner and keeps the ad view, its slot data and its
 * container binding together. A successful load only logs the unit and the pos targeting value. A
 * failure passes the view and the slot to handleFailedAd inside the container root's scope, then
 * logs the unit and the error.
 */
package media.idn.news.presentation.home.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

import media.idn.core.extension.handleFailedAd
import media.idn.news.databinding.ViewNewsAdBinding

import timber.log.Timber

internal class NewsAdListener(
    private val adView: AdManagerAdView,
    private val adItem: NewsAdDataView,
    private val binding: ViewNewsAdBinding,
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        val unitId = adView.adUnitId
        Timber.d("Ads $unitId --- ${adItem.customTargeting.second}")
        Timber.d("Success Fill")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        with(binding.root) {
            handleFailedAd(adView, adItem)
            val unitId = adView.adUnitId
            Timber.d("Ads $unitId --- ${adItem.customTargeting.second}")
            Timber.e("$error")
        }
    }
}
