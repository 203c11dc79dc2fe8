package media.idn.live.util

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import media.idn.core.extension.loadImage
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.core.util.link.routing.provider.LiveDeepLinkProvider
import media.idn.domain.model.live.LiveRoom

class LiveShareHelper(
    private val context: Context,
    private val room: LiveRoom,
) : IDNShareHelper(
    context,
    IDNShareHelper.Type.LIVE,
) {

    override fun loadThumbnail(onReady: (Bitmap?) -> Unit) {
        context.loadImage(
            room.thumbnail,
            { },
            { onReady(it.toBitmap()) }
        )
    }

    override fun shareLink(onFinished: () -> Unit) {
        // A short link that is already built is reused only when the IDN app is available;
        // otherwise a new one is created.
        if (isShortLinkReady() && isIDNAppAvailable()) {
            onFinished()
            return
        }

        val webUrl = LiveDeepLinkProvider.create(room.slug)
        // Fallback has the form <short-link base>/<streamer username>/<live host path>/<room
        // slug>.
        val fallbackUrl = IDNShortLink.baseUri().buildUpon()
            .appendPath(room.streamer.username)
            .appendPath(IDNSchemeDeeplink.Host.LIVE.path)
            .appendPath(room.slug)
            .build().toString()

        IDNShortLink.create(
            "live-room",
            webUrl,
            fallbackUrl,
            { onFinished() }
        )
    }

    companion object {
        const val NONE = 0
    }
}
