/*
 * Wraps the Google Mobile Ads listener so a plain callback runs after each ad-loaded event.
 */
package media.idn.live.presentation.room.audience

import com.google.android.gms.ads.AdListener

class AdLoadedListener(
    val onLoaded: () -> Unit
): AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        onLoaded()
    }
}
