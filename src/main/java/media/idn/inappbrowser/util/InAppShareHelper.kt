package media.idn.inappbrowser.util

import android.content.Context
import android.view.View
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNDeeplink
import media.idn.core.util.link.IDNFirebaseDynamicLink

class InAppShareHelper(context: Context, private val data: String, type: IDNShareHelper.Type = IDNShareHelper.Type.INAPP) :
    IDNShareHelper(context, type) {

    override fun buildInstagramContentView(onReady: (View) -> Unit) {
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        // Regenerates only when the share link is missing; when it exists, onFinished runs
        // immediately.
        if (isExternalLinkReady()) {
            onFinished.invoke() // Link and message already generated
        } else {
            // onFinished is passed on to handleShortLinkResponse, so completion waits for the link
            // callback.
            IDNFirebaseDynamicLink.createLink(
                type = IDNDeeplink.Type.INAPP,
                data = data,
                callback = { link -> handleShortLinkResponse(onFinished, link.toString()) }
            )
        }
    }
}
