/*
 * Ad listener for one quiz home ad slot: on a failed load it passes the ad view and its data to
 * handleFailedAd, with the slot's root layout as receiver. On either outcome it logs the ad unit
 * and the second value of the targeting pair.
 */
package media.idn.quiz.presentation.home.view

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import media.idn.core.extension.handleFailedAd
import media.idn.quiz.databinding.ViewQuizAdBinding
import timber.log.Timber

// -- Listener --

class QuizHomeAdListener(

	val adView: AdManagerAdView,
	val dataView: QuizHomeAdsDataView,
	val binding: ViewQuizAdBinding
) : AdListener() {

	override fun onAdFailedToLoad(error: LoadAdError) {

		super.onAdFailedToLoad(error)

		binding.root.run {

			// Showing Ad alternative
			handleFailedAd(adView, dataView)

			// Timber
			Timber.d("Ads ${adView.adUnitId} --- ${dataView.customTargeting.second}")
			Timber.e(error.toString())
		}
	}

	override fun onAdLoaded() {

		super.onAdLoaded()

		// Timber
		Timber.d("Ads ${adView.adUnitId} --- ${dataView.customTargeting.second}")
		Timber.d("Success Fill")
	}
}
