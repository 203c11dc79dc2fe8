/*
 * Routes a fragment result to the bottom sheet. Kind 0 passes the CTA copy from the bundle to
 * ctaListener and closes the sheet. Any other kind calls the plain listener.
 */
package media.idn.live.presentation.topGifter

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class TopGifterBottomSheetResultListener(
    val sheet: AudienceTopGifterBottomSheet,
    val kind: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                val ctaText = bundle.getString("top-gifter-cta-copy", "")
                sheet.ctaListener.onCtaClicked(ctaText!!)
                sheet.closeSheet()
            }

            else -> sheet.listener.onClicked()
        }
    }
}
