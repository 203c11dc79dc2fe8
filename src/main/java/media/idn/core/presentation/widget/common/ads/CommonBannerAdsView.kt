/*
 * Puts a BannerAd into the binding's container as a newly built AdManagerAdView. Before the old ad
 * is replaced, the cleanup Runnable stored in its tag runs, which removes the old lifecycle
 * observer and destroys that ad. The new view then pauses and resumes with the view tree's
 * lifecycle owner, and its own cleanup Runnable goes into its tag for the next bind.
 */
package media.idn.core.presentation.widget.common.ads

import ads.BannerAd
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import databinding.CommonBannerBinding

fun CommonBannerBinding.bindAds(data: BannerAd) {
    (container.getChildAt(0)?.tag as? Runnable)?.run()
    if (container.childCount > 0) {
        container.removeAllViews()
    }

    val adRequest = AdManagerAdRequest.Builder()
        .addCustomTargeting("pos", data.unitIdType)
        .build()

    val adView = AdManagerAdView(root.context).apply {
        adUnitId = data.adUnitId
        setAdSizes(data.adSizes)
    }

    container.addView(adView)
    adView.loadAd(adRequest)

    // With no lifecycle owner in the view tree, lifecycle is null and the ad is never paused or
    // resumed, but its tag Runnable still destroys it.
    val lifecycle = root.findViewTreeLifecycleOwner()?.lifecycle
    val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            adView.resume()
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            adView.pause()
        }
    }
    lifecycle?.addObserver(observer)
    adView.tag = Runnable {
        lifecycle?.removeObserver(observer)
        adView.destroy()
    }

    if (container.childCount > 0) {
        container.removeAllViews()
    }
    container.addView(adView)
}
