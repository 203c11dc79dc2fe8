package media.idn.inappbrowser.util

import android.content.Context
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNDeeplink
import media.idn.core.util.link.IDNFirebaseDynamicLink

class InAppShareHelper(context: Context, data: String, type: IDNShareHelper.Type = IDNShareHelper.Type.INAPP) :
    IDNShareHelper(context, type) {

    override fun onReady(onReady: () -> Unit) {
    }

    override fun ensureReady(onFinished: () -> Unit) {
        // Regenerates only when the share message or the dynamic link is missing; when both exist,
        // onFinished runs immediately.
        if (isShareMessageGenerated && isFirebaseGenerated) {
            onFinished.invoke() // Link and message already generated
        } else {
            // onFinished is passed on to generateFirebaseLinkCallback, so completion waits for the
            // link callback.
            IDNFirebaseDynamicLink.generateLink(
                linkType = IDNDeeplink.Type.INAPP,
                callback = { link -> generateFirebaseLinkCallback(link, onFinished) }
            )
        }
    }
}
