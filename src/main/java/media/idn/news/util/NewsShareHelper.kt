/*
 * Builds the Instagram story share view and the share short link for a news article, on top of the
 * base share helper. The story path inflates the layout, fills in the text, loads three images in
 * parallel on the IO dispatcher, applies them on the main thread, and only then passes the root
 * view to onReady. The link path builds an app deeplink, asks IDNShortLink for a short link, and
 * writes the result into the inherited instagramStory and externalLink state. On a short-link
 * failure it clears their generation flags instead.
 */
package media.idn.news.util

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.extension.dp
import media.idn.core.extension.invisible
import media.idn.core.extension.makeResize
import media.idn.core.extension.toBitmapDrawable
import media.idn.core.extension.toRoundCorner
import media.idn.core.extension.visible
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.news.databinding.StoryNewsShareBinding

class NewsShareHelper(
    private val context: Context,
    type: IDNShareHelper.Type,
    private val title: String,
    private val excerpt: String?,
    private val url: String?,
    private val coverUrl: String?,
    private val publisherLogo: String?,
    private val publisherSlug: String?,
    private val key: String?
) : IDNShareHelper(context, type) {

    /**
     * Build Story content for Instagram
     */
    override fun buildInstagramContentView(onReady: (view: View) -> Unit) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = StoryNewsShareBinding.inflate(inflater)

        binding.subtitleText.text = title

        binding.titleText.run {
            // Hidden first and shown only when the excerpt has text, so a null or blank excerpt
            // leaves the view invisible but still taking up its space.
            invisible()
            if (!excerpt.isNullOrBlank()) {
                visible()
                text = excerpt
            }
        }

        // Each async returns null when its source URL is null, and the matching view is then left
        // untouched. The cover URL is loaded twice, once for the sharp image and once for the
        // background image.
        CoroutineScope(Dispatchers.IO).launch {
            val publisherImage = async {
                if (publisherLogo != null) {
                    return@async publisherLogo.toBitmapDrawable(context) { listener ->
                        listener.onError { }
                    }
                }
                return@async null
            }

            val coverImage = async {
                if (coverUrl != null) {
                    return@async coverUrl.toBitmapDrawable(context) { listener ->
                        listener.onError { }
                    }
                }
                return@async null
            }

            val coverImageBlur = async {
                if (coverUrl != null) {
                    return@async coverUrl.toBitmapDrawable(context) { listener ->
                        listener.onError { isBlurImage = true }
                    }
                }
                return@async null
            }

            // The results are awaited in order: logo, then cover, then background. onReady
            // therefore runs only after all three loads have finished, whether they succeeded or
            // returned null.
            withContext(Dispatchers.Main) {
                publisherImage.await()?.let {
                    binding.staticLogo.setImageDrawable(it)
                }
                coverImage.await()?.let {
                    val bitmapBg = it.toBitmap()
                    // This child coroutine runs on the main dispatcher; the join below makes the
                    // resized cover be set before the background image and before onReady.
                    val job = launch {
                        val newImageWidth = 270.dp
                        val newImageHeight = 180.dp
                        // The cover is scaled to 270 by 180 dp and its corners are rounded with a
                        // 16 dp radius at that same size.
                        binding.secondImage.setImageBitmap(
                            bitmapBg
                                .makeResize(newImageWidth, newImageHeight)
                                .toRoundCorner(16.dp, newImageWidth, newImageHeight)
                        )
                    }
                    job.join()
                }
                coverImageBlur.await()?.let {
                    binding.firstImage.setImageDrawable(it)
                }
                onReady(binding.root)
            }
        }
    }

    /**
     * Build Short Link Implementation
     */
    override fun buildShareLink(onFinished: () -> Unit) {
        // If both targets are already prepared, no new short link is requested and the callback
        // fires at once.
        if (isExternalLinkReady() && isInstagramStoryReady()) {
            onFinished.invoke()
            return
        }

        // Used as the short link's external URL when the article has no URL of its own.
        val externalLinkUrl = url ?: "www.news.example"
        val deeplinkUri = Uri.Builder()
            .scheme("idnapp")
            .authority(IDNSchemeDeeplink.Host.NEWS.path)
            .appendQueryParameter("key", key)
            .appendQueryParameter("p", publisherSlug)
            .build()


        // A null result means generation failed.
        IDNShortLink.generate("news", deeplinkUri, externalLinkUrl) { newShortLink ->
            newShortLink?.let { shortLink ->
                val imageUrl =
                    coverUrl ?: "https://static.news.example/logo/article-share.jpeg"

                // Only enabled targets receive the link; a disabled target keeps its previous
                // values.
                if (instagramStory.enable) {
                    instagramStory.shortLink = shortLink
                }

                if (externalLink.enable) {
                    externalLink.title = title
                    externalLink.shortLink = shortLink
                    externalLink.imageUrl = imageUrl
                }
                onFinished.invoke()
            } ?: run {
                externalLink.isLinkShareGeneration = false
                instagramStory.isLinkShareGeneration = false
                onFinished.invoke()
            }
        }
    }

    companion object {
        /**
         * error(it) throws an IllegalStateException whose message is the throwable's string form.
         */
        val defaultDetailAction: (Throwable) -> Unit = { error(it) }
    }
}
