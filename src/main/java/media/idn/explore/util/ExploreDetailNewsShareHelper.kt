/*
 * Builds the story picture and the share link for one article. buildInstagramContentView sets the
 * headline and the publisher name at once, then starts three image loads in parallel on the IO
 * dispatcher: the cover plain, the cover blurred, and the publisher's picture. On the main thread
 * it sets each image that arrives, then passes the root view to onReady. buildShareLink names the
 * external link after the article and asks for a short link to the in-app address, sharing the
 * page url when the generator returns null.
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
import media.idn.core.extension.loadDrawable
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.bitmap.BlurTransformation
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.explore.databinding.StoryExploreDetailNewsShareBinding
import media.idn.explore.presentation.exploredetail.view.ArticleItemDataView

/**
 * Shares an article of an explore detail: its short link opens the article in the app
 * (idnapp://news?key=…&p=publisher) or its page in a browser; the story picture shows the cover,
 * the title and the publisher.
 */
class ExploreDetailNewsShareHelper(
    val context: Context,
    type: IDNShareHelper.Type,
    private val article: ArticleItemDataView
) : IDNShareHelper(context, type) {

    override fun buildInstagramContentView(onReady: (View) -> Unit) {
        val binding = StoryExploreDetailNewsShareBinding.inflate(LayoutInflater.from(context))
        binding.headlineText.text = article.title
        binding.sourceText.text = article.publisherView.name

        CoroutineScope(Dispatchers.IO).launch {
            val cover = async { loadDrawable(article.imageUrl, context) { allowHardware(false) } }
            val blurred = async {
                loadDrawable(article.imageUrl, context) {
                    allowHardware(false)
                    transformations(BlurTransformation(context, 10f))
                }
            }
            val logo = async { loadDrawable(article.publisherView.imageUrl, context) { allowHardware(false) } }
            withContext(Dispatchers.Main) {
                cover.await()?.let(binding.logoImage::setImageDrawable)
                blurred.await()?.let(binding.shareIcon::setImageDrawable)
                // The awaits run in turn, so onReady waits for the slowest of the three loads; a
                // null result leaves that view unchanged.
                logo.await()?.let(binding.photoImage::setImageDrawable)
                onReady(binding.root)
            }
        }
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        // The title is set before generation starts, so it is already in place when the short-link
        // callback runs.
        externalLink.title = article.title
        // The article key wins over its slug: with a null key and the slug s, the query becomes
        // key=s, next to p carrying the publisher's slug.
        val deeplink = Uri.Builder()
            .scheme(IDNSchemeDeeplink.SCHEME)
            .authority(IDNSchemeDeeplink.Host.NEWS.path)
            .appendQueryParameter("key", article.key ?: article.slug)
            .appendQueryParameter("p", article.publisherView.slug)
            .build()
        // A missing article url falls back to the site address.
        val url = article.url ?: "www.news.example"
        IDNShortLink.generate("news", deeplink, url) { link ->
            handleShortLinkResponse(onFinished, link ?: url)
        }
    }
}
