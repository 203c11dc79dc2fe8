/*
 * Ad listener bound to one ad row. On a failed load it passes the row's root view, the ad view and
 * the slot data to handleAdLoadFailure. Both outcomes log the ad unit id and the slot's targeting
 * value.
 */
package media.idn.explore.presentation.events.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView

import media.idn.core.extension.handleAdLoadFailure

import timber.log.Timber

class EventAdsViewHolderAdListener(
    private val adView: AdManagerAdView,
    private val adData: EventAdsDataView,
    private val holder: EventAdsViewHolder
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        holder.binding.root.handleAdLoadFailure(
            adView,
            adData
        )

        // customTargeting.second is the slot's pos value, for example infeed1.
        Timber.k("Ads ${adView.adUnitId} --- ${adData.customTargeting.second}")
        Timber.c(error.toString())
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        Timber.k("Ads ${adView.adUnitId} --- ${adData.customTargeting.second}")
        Timber.f("Success Fill")
    }
}
