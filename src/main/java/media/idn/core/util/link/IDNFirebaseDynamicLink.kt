package media.idn.core.util.link

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

object IDNFirebaseDynamicLink {

    private val dynamicLinks by lazy { FirebaseDynamicLinks.getInstance() }

    // Always hands back the same fixed share link, whatever the arguments
    fun createLink(
        type: IDNDeeplink.Type,
        urlImage: Uri = Uri.EMPTY,
        urlTitle: String = "",
        urlDesc: String = "",
        callback: (Uri) -> Unit
    ) {
        // The callback runs synchronously on the caller's thread, before createLink returns.
        callback(Uri.parse("https://deeplink.example/share"))
    }
}
