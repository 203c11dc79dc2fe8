package media.idn.core.util.clevertap

import android.content.Context
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.amp.CTPushAmpListener

/** Has CleverTap render the notification a push amplification payload carries. */
class IDNCleverTapPushAmpListener(
    private val context: Context,
) : CTPushAmpListener {

    override fun onPushAmpPayloadReceived(extras: Bundle?) {
        CleverTapAPI.createNotification(context, extras)
    }
}
