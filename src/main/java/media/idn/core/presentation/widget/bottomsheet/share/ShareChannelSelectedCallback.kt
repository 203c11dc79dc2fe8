package media.idn.core.presentation.widget.bottomsheet.share

import android.content.Intent
import media.idn.core.R
import media.idn.core.extension.showToast
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.IDNShareHelper.Channel

internal class ShareChannelSelectedCallback(private val sheet: IDNShareBottomSheet) : (String, IDNShareHelper.Channel, Intent?) -> Unit {

    /**
     * @param source indicate where the user performs share channel selection action
     * @param channel channel that user is choosing
     * @param resolveInfo - Intent that user choose if `Share Channel` is using `Share Helper Options Others`
     */
    override operator fun invoke(source: String,channel: IDNShareHelper.Channel, resolveInfo: Intent?) {
        // COPY_LINK always reports success. Any other channel without an Intent reports failure,
        // but the listener still runs.
        if (channel == Channel.COPY_LINK) {
            sheet.context?.let { showToast(it, R.string.share_message_success_copy_link) }
        } else if (resolveInfo == null) {
            sheet.context?.let { showToast(it, R.string.share_message_failed) }
        }
        sheet.onChannelSelected?.invoke(source, channel, resolveInfo)
        // Dismissing allowing state loss avoids an exception if the host has already saved its
        // state.
        sheet.dismissAllowingStateLoss()
    }
}
