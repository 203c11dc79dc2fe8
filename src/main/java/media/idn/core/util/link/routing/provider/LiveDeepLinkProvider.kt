package media.idn.core.util.link.routing.provider

import android.net.Uri
import media.idn.core.util.link.IDNSchemeDeeplink

/**
 * Builds the link that opens a live room: idnapp://live?room=<slug>, the form the live deeplink
 * screen reads.
 */
object LiveDeepLinkProvider {

    fun getUri(roomSlug: String): Uri = Uri.Builder()
        .scheme(IDNSchemeDeeplink.SCHEME)
        .authority(IDNSchemeDeeplink.Host.LIVE.path)
        .appendQueryParameter("room", roomSlug)
        .build()

    fun create(roomSlug: String): String = getUri(roomSlug).toString()
}
