/*
 * Shares a short movie episode. If both the external link and the Instagram story are already
 * ready, it finishes at once. Otherwise it builds an idnapp deeplink from slug and part and asks
 * IDNShortLink for a short link, whose result goes to handleShortLinkResponse with onFinished.
 */
package media.idn.shortmovie.util

import android.content.Context
import android.net.Uri
import android.view.View

import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink

class NorbeRiaShareHelper(
    context: Context,
    type: IDNShareHelper.Type,
    private val title: String,
    private val slug: String,
    private val part: String,
) : IDNShareHelper(context, type) {

    companion object {
        private const val defaultIndex = 0
    }

    /**
     * No Instagram content view is built, so onReady is not invoked here.
     */
    override fun buildInstagramContentView(onReady: (View) -> Unit) = Unit

    override fun buildShareLink(onFinished: () -> Unit) {
        if (isExternalLinkReady() && isInstagramStoryReady()) {
            onFinished.invoke()
            return
        }

        val uri = Uri.Builder()
            .scheme("idnapp")
            .authority(IDNSchemeDeeplink.Host.SHORT_MOVIE.path)
            .appendQueryParameter("title", slug)
            .appendQueryParameter("episode", part)
            .build()

        IDNShortLink.generate("series", uri, null) { link -> handleShortLinkResponse(onFinished, link) }
    }
}
