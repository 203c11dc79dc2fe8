/*
 * Holds overview-module helpers: one loads a Lottie animation by finding a raw resource ID by
 * field name through reflection, the other schedules deferred removal of the "overview" split
 * through a SplitInstallManager resolved from Koin.
 */
package media.idn.overview.utils

import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.splitinstall.SplitInstallManager
import media.idn.overview.R
import timber.log.Timber

fun LottieAnimationView.setAnimationFromRaw(fileName: String) {
    try {
        // An unknown name or any reflection failure lands in the catch, so the animation stays
        // unchanged and the error is only logged.
        val rawId = R.raw::class.java.getDeclaredField(fileName).getInt(null)
        setAnimation(rawId)
    } catch (e: Exception) {
        Timber.tag("OverviewUtil").e(e, "Error setting animation from raw string ${e.message}")
    }
}

fun uninstallOverviewModule() {
    val splitInstallManager: SplitInstallManager by KoinLazyHolder().koinLazy

    splitInstallManager.deferredUninstall(
        listOf(
            "overview"
        )
    )
}
