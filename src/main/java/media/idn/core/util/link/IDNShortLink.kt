package media.idn.core.util.link

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import link.idn.lifestream.Lifestream
import media.idn.core.ApplicationScope

/**
 * Short share links made by Lifestream: the link opens [deeplink] in the app, or [fallbackUrl] in
 * a browser without it.
 */
object IDNShortLink {

    /**
     * Makes a short link whose slug starts with [prefix]. [callback] runs on the main thread with
     * the link, or with null when none could be made.
     */
    fun generate(prefix: String, deeplink: Uri, fallbackUrl: String, callback: (String?) -> Unit) {
        ApplicationScope.executeInBackground {
            val link = Lifestream.createLink(prefix) {
                targetUrl = fallbackUrl
                deepLink = deeplink.toString()
            }.getOrNull()
            withContext(Dispatchers.Main) { callback(link) }
        }
    }
}
