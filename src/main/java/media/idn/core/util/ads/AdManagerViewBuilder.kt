/*
 * Builds Ad Manager banner views. The nested Builder collects targeting pairs, unit id and size;
 * build then creates the view on the application context, starts loading, attaches a listener that
 * logs and reports fill or failure, and hands the view to the config block. Outside release
 * builds, setAdUnitId replaces the given id with a fixed test unit. buildConfig is resolved from
 * Koin on first use, so Koin must be started by then.
 */
package media.idn.core.util.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import media.idn.domain.model.appConfig.AppBuildConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class AdManagerViewBuilder {

    companion object {

        /**
         * The anonymous KoinComponent only serves to call inject; the value is read once and kept
         * in the companion.
         */
        private val buildConfig: AppBuildConfig = object : KoinComponent {
            val value: AppBuildConfig by inject()
        }.value
    }

    class Builder(private val context: Context) {

        private var adTargets: List<Pair<String, String>?> = emptyList()

        private var adUnitId = ""
        /**
         * Width and height start at 0 and are passed to AdSize unchanged by build.
         */
        private var adWidth = 0
        private var adHeight = 0

        private var adViewCallback: ((AdManagerAdView) -> Unit)? = null

        /** Told whether the ad filled (true) or failed to load (false). */
        private var adLoadedCallback: ((Boolean) -> Unit)? = null

        fun build(): AdManagerAdView {

            val builder = AdManagerAdRequest.Builder()

            // Null pairs are skipped; the other pairs are added to the request in list order.
            adTargets.forEach {
                it?.run {
                    builder.addCustomTargeting(it.first, it.second)
                }
            }

            val view = AdManagerAdView(context.applicationContext)
            view.adUnitId = adUnitId
            view.setAdSize(AdSize(adWidth, adHeight))
            view.loadAd(builder.build())
            view.adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)

                    // Tag joins the unit id with the value of the first targeting pair, as in "Ads
                    // /unit --- home"; an empty list or a null first pair gives "null".
                    Timber.tag("Ads ${view.adUnitId} --- ${adTargets.firstOrNull()?.second}")
                    Timber.d(error.toString())
                    adLoadedCallback?.invoke(false)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()

                    Timber.tag("Ads ${view.adUnitId} --- ${adTargets.firstOrNull()?.second}")
                    Timber.i("Success Fill")
                    adLoadedCallback?.invoke(true)
                }
            }

            // Runs once, synchronously, after loading has started and the listener is attached,
            // with the view as receiver.
            adViewCallback?.invoke(view)

            return view
        }

        fun setAdTargets(adTargets: List<Pair<String, String>?>) = apply {
            this.adTargets = adTargets
        }

        fun setAdUnitId(adUnitId: String) = apply {
            this.adUnitId =
                if (buildConfig.buildType == "release") adUnitId else "/NETWORK_CODE/beta_app"
        }

        fun setAdWidth(adWidth: Int) = apply {
            this.adWidth = adWidth
        }

        fun setAdHeight(adHeight: Int) = apply {
            this.adHeight = adHeight
        }

        /** [callback] is told whether the ad filled (true) or failed to load (false). */
        fun addAdViewCallback(callback: (Boolean) -> Unit) = apply {
            adLoadedCallback = callback
        }

        /** [config] runs on the ad view once it is built and loading. */
        fun setConfig(config: AdManagerAdView.() -> Unit) = apply {
            adViewCallback = config
        }
    }
}
