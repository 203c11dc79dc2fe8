package media.idn.core.util.link

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import link.idn.lifestream.Lifestream
import media.idn.core.ApplicationScope
import timber.log.Timber

/**
 * Short links to the app's content, made by Lifestream: a short link opens [deeplink] in the app
 * where it is installed, and the web page elsewhere.
 */
object IDNShortLink {

    /** The address the organization's short links live under. */
    fun baseUri(): Uri = Uri.parse(Lifestream.buildBaseUrl())

    /**
     * Makes a short link named after [event] (the kind of content, e.g. "news") that opens
     * [deeplink] in the app and [url] on the web (the deeplink itself when there is no web page).
     * [onResult] runs on the main thread with the short link, or null when none could be made.
     */
    fun generate(event: String?, deeplink: Uri, url: String?, onResult: (String?) -> Unit) {
        ApplicationScope.launch(Dispatchers.IO) {
            val result = Lifestream.createLink {
                name = event
                deepLink = deeplink.toString()
                targetUrl = url ?: deeplink.toString()
            }
            result.exceptionOrNull()?.let {
                Timber.tag("IDNShortLink")
                Timber.d(it)
            }
            withContext(Dispatchers.Main) { onResult(result.getOrNull()) }
        }
    }
}
