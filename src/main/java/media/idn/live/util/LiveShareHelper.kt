/*
 * Builds the two things needed to share a live room: an Instagram story view and a share link. The
 * story is inflated from StoryLiveBinding and filled from the LiveRoom, then the thumbnail is
 * loaded with Coil; onReady runs from the image callback. buildShareLink sets the link title, then
 * asks IDNShortLink.generate for a short link and passes either that link or the web URL to
 * handleShortLinkResponse together with onFinished.
 */
package media.idn.live.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import coil.imageLoader
import coil.request.ImageRequest
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.core.util.link.routing.provider.LiveDeepLinkProvider
import media.idn.domain.model.live.LiveRoom
import media.idn.live.databinding.StoryLiveBinding

class LiveShareHelper(
    private val context: Context,
    private val room: LiveRoom,
) : IDNShareHelper(
    context,
    IDNShareHelper.Type.LIVE,
) {

    override fun buildInstagramContentView(onReady: (View) -> Unit) {
        // The inflated view has no parent, so the caller gets a standalone root view through
        // onReady.
        val story = StoryLiveBinding.inflate(LayoutInflater.from(context))
        story.titleText.text = room.title
        story.subtitleText.text = room.streamer.name
        // The story is handed over once the thumbnail is in, or without it when it fails.
        val request = ImageRequest.Builder(context)
            .data(room.thumbnail)
            .target(
                onSuccess = { story.firstImage.setImageDrawable(it); onReady(story.root) },
                onError = { onReady(story.root) }
            )
            .build()
        context.imageLoader.enqueue(request)
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        // A short link that is already built is reused; otherwise a new one is created.
        if (isExternalLinkReady()) {
            onFinished()
            return
        }
        externalLink.title = room.title

        val webUrl = LiveDeepLinkProvider.create(room.slug)
        // The fallback URL is the short-link base URI with three path segments appended in this
        // order: the streamer's username, the live host path and the room slug.
        val fallbackUrl = IDNShortLink.baseUri().buildUpon()
            .appendPath(room.streamer.username)
            .appendPath(IDNSchemeDeeplink.Host.LIVE.path)
            .appendPath(room.slug)
            .build().toString()

        // When generate returns a null link, the URL from LiveDeepLinkProvider.create is used
        // instead, so onFinished is reached either way.
        IDNShortLink.generate(
            "live-room",
            LiveDeepLinkProvider.getUri(room.slug),
            fallbackUrl
        ) { link -> handleShortLinkResponse(onFinished, link ?: webUrl) }
    }

    companion object {
        const val NONE = 0
    }
}
