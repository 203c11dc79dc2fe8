/*
 * Builds the two things a share needs for one event: a story picture and a link.
 * buildInstagramContentView fills in the story layout's texts at once, then loads the event image
 * twice in parallel off the main thread, once plain and once blurred. Once both loads have ended,
 * it hands the root view to onReady on the main thread. buildShareLink either passes the event
 * page on unchanged or asks for a short link to the in-app address, falling back to the page when
 * none comes back.
 */
package media.idn.explore.util

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.extension.formatDate
import media.idn.core.extension.loadDrawable
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.bitmap.BlurTransformation
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.explore.R
import media.idn.explore.databinding.StoryEventShareBinding

/**
 * Shares an event: its short link opens the event in the app (idnapp://event/[slug]) or its page
 * [url] in a browser; an event that only leads elsewhere ([isRedirect]) is shared with that page
 * itself. The story picture shows [imageUrl], the title and the end of the event ([endDate], in
 * seconds).
 */
class EventShareHelper(
    val context: Context,
    type: IDNShareHelper.Type,
    private val title: String,
    private val slug: String,
    private val url: String,
    private val endDate: Long,
    private val imageUrl: String,
    private val largeImage: Boolean,
    private val isRedirect: Boolean
) : IDNShareHelper(context, type) {

    override fun buildInstagramContentView(onReady: (View) -> Unit) {
        val binding = StoryEventShareBinding.inflate(LayoutInflater.from(context))
        binding.titleText.text = title
        // An end of 0 means the event has no end, so the no-due text is shown; any other value is
        // in seconds, so 90 becomes 90000 milliseconds before formatting.
        binding.subtitleText.text = if (endDate == 0L) {
            context.getString(R.string.no_due)
        } else {
            context.getString(R.string.event_share_until, (endDate * 1000).formatDate("dd MMMM yyyy"))
        }

        CoroutineScope(Dispatchers.IO).launch {
            // Both loads turn hardware bitmaps off and differ only in the blur step, so the two
            // images always come from the same url.
            val cover = async { loadDrawable(imageUrl, context) { allowHardware(false) } }
            val blurred = async {
                loadDrawable(imageUrl, context) {
                    allowHardware(false)
                    transformations(BlurTransformation(context, 10f))
                }
            }
            withContext(Dispatchers.Main) {
                // A load that yields null leaves that image as the layout set it; onReady still
                // runs after both awaits, whatever they returned.
                cover.await()?.let(binding.logoImage::setImageDrawable)
                blurred.await()?.let(binding.shareIcon::setImageDrawable)
                onReady(binding.root)
            }
        }
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        // A redirecting event skips link generation entirely and shares its page url as it is.
        if (isRedirect) {
            handleShortLinkResponse(onFinished, url)
            return
        }
        val deeplink = Uri.Builder()
            .scheme(IDNSchemeDeeplink.SCHEME)
            .authority(IDNSchemeDeeplink.Host.EVENT.path)
            .appendPath(slug)
            .build()
        // When the generator answers with a null link, the page url is shared instead.
        IDNShortLink.generate("event", deeplink, url) { link ->
            handleShortLinkResponse(onFinished, link ?: url)
        }
    }
}
