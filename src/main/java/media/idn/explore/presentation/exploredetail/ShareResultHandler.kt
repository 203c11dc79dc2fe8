/*
 * Reacts to a share-sheet channel pick. It implements a three-argument function that receives the
 * shared text, the chosen channel and an optional intent, and reads only the intent. Kind 15 of
 * ViewStateReducer installs it as the sheet's onChannelSelected with kind 1.
 */
package media.idn.explore.presentation.exploredetail

import android.content.Intent
import media.idn.core.extension.startIntentSafely
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.IDNShareHelper

// Launches the intent produced by a share channel from the sheet's context; every kind behaves the same.
class ShareResultHandler(
    val sheet: IDNShareBottomSheet,
    val kind: Int,
) : Function3<String, IDNShareHelper.Channel, Intent?, Unit> {
    /**
     * Nothing launches when shareIntent is null, because of the early return, or when
     * sheet.context is null, because of the safe call. The text and channel arguments never change
     * the outcome.
     */
    override fun invoke(text: String, channel: IDNShareHelper.Channel, shareIntent: Intent?) {
        // Any kind value, including negatives and values above 4, reaches identical code, so the
        // choice of kind has no effect here.
        when (kind) {
            0 -> {
                val intent = shareIntent ?: return
                sheet.context?.startIntentSafely(intent)
            }
            1 -> {
                val intent = shareIntent ?: return
                sheet.context?.startIntentSafely(intent)
            }
            2 -> {
                val intent = shareIntent ?: return
                sheet.context?.startIntentSafely(intent)
            }
            3 -> {
                val intent = shareIntent ?: return
                sheet.context?.startIntentSafely(intent)
            }
            4 -> {
                val intent = shareIntent ?: return
                sheet.context?.startIntentSafely(intent)
            }
            else -> {
                val intent = shareIntent ?: return
                sheet.context?.startIntentSafely(intent)
            }
        }
    }
}
