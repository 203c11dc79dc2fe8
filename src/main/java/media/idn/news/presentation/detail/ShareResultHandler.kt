/*
 * Share callback: a non-null chooser intent is started from the bottom sheet's context through
 * safeStartActivity. The text and channel are not used, and a null intent or a null context does
 * nothing.
 */
package media.idn.news.presentation.detail

import android.content.Intent
import media.idn.core.extension.safeStartActivity
import media.idn.core.presentation.widget.bottomsheet.share.IDNShareBottomSheet
import media.idn.core.util.IDNShareHelper

/* ktlint-disable filename */
/* ktlint-disable max-line-length */

class ShareResultHandler(
    val shareBottomSheet: IDNShareBottomSheet,
) : (String, IDNShareHelper.Channel, Intent?) -> Unit {
    override fun invoke(text: String, channel: IDNShareHelper.Channel, chooserIntent: Intent?) {
        if (chooserIntent != null) {
            shareBottomSheet.context?.safeStartActivity(chooserIntent)
        }
    }
}
