/*
 * Prepares what a headline shares: an Instagram story view that shows the cover image both sharp
 * and blurred, and a short link that targets either an in-app deep link or the raw url.
 * buildInstagramContentView inflates a news or event layout depending on the share type, loads the
 * cover twice on an IO coroutine, sets both images on the main thread and then hands the root view
 * to onReady. buildShareLink maps headlineType and isRedirect to a deep link host and an event
 * name, builds the callback Uri and passes the generated link to handleShortLinkResponse together
 * with onFinished.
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
import media.idn.core.extension.dpToPx
import media.idn.core.extension.hide
import media.idn.core.extension.loadDrawable
import media.idn.core.extension.resize
import media.idn.core.extension.roundCorners
import media.idn.core.presentation.uicomponents.IDNCarouselHeadline
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.news.databinding.StoryEventShareBinding
import media.idn.news.databinding.StoryNewsShareBinding

/**
 * key and publisherSlug are read only for NEWS deep links, and slug only for EVENT ones, while url
 * is always sent to IDNShortLink and is also the callback when the host is OTHER.
 */
class HeadlineShareHelper(
    private val context: Context,
    type: IDNShareHelper.Type,
    private val headlineType: IDNCarouselHeadline.HeadlineType,
    private val title: String,
    private val coverUrl: String,
    private val slug: String,
    private val url: String,
    private val key: String? = null,
    private val publisherSlug: String? = null,
    private val isRedirect: Boolean = false,
) : IDNShareHelper(context, type) {

    /** The application's context, which the blur transformation of the story images is made with. */
    @JvmField
    val appContext: Context = context.applicationContext

    /**
     * The result arrives asynchronously: this method returns at once, and onReady is called later
     * on the main thread.
     */
    override fun buildInstagramContentView(onReady: (View) -> Unit) {
        // The NEWS layout hides both titleText and staticLogo, while every other type uses the
        // event layout, which keeps staticLogo visible.
        if (type == IDNShareHelper.Type.NEWS){
            val bind = StoryNewsShareBinding.inflate(
                context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater)
            bind.subtitleText.text = title
            bind.titleText.hide()
            bind.staticLogo.hide()

            // The plain and the blurred cover load concurrently in a fresh scope that is created
            // on each call.
            CoroutineScope(Dispatchers.IO).launch {
                val bitmapCallback = async {
                    coverUrl.loadDrawable(context)
                }
                val blurBitmapCallback = async {
                    coverUrl.loadDrawable(context) { HeadlineBlurImageConfigurer(this@HeadlineShareHelper, 1).invoke(this) }
                }

                // Views are touched only inside this main-thread block, after each load has been
                // awaited.
                withContext(Dispatchers.Main) {
                    //  Image Design
                    bitmapCallback.await()?.toBitmap()?.let { bitmap ->
                        val imageSize = launch {
                            // The cover is scaled to 270 by 180 dp, and its corners are then
                            // rounded with a 16 dp radius at that same size.
                            bind.secondImage.setImageBitmap(
                                bitmap
                                    .resize(270.dpToPx(), 180.dpToPx())
                                    .roundCorners(
                                        16.dpToPx(), 270.dpToPx(), 180.dpToPx()
                                    )
                            )
                        } // end of imageSize

                        // Joining the child job makes sure secondImage is set before the blurred
                        // image and before onReady.
                        imageSize.join()
                    }

                    // Blur Image
                    blurBitmapCallback.await()?.let { bitmap ->
                        bind.firstImage.setImageDrawable(bitmap)
                    }

                    // onReady still fires when either load returns null, and in that case the
                    // image view is left unset.
                    onReady.invoke(bind.root)
                }
            }
        }else{
            // The layout mirrors the NEWS branch, but the blur configurer gets 0 instead of 1.
            val bind = StoryEventShareBinding.inflate(
                context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater)

            bind.subtitleText.text = title
            bind.titleText.hide()

            CoroutineScope(Dispatchers.IO).launch {
                val blurBitmapCallback = async {
                    coverUrl.loadDrawable(context) { HeadlineBlurImageConfigurer(this@HeadlineShareHelper, 0).invoke(this) }
                }
                val bitmapCallback = async {
                    coverUrl.loadDrawable(context)
                }

                withContext(Dispatchers.Main) {
                    //  Image Design
                    bitmapCallback.await()?.toBitmap()?.let { bitmap ->
                        val imageSize = launch {
                            bind.secondImage.setImageBitmap(
                                bitmap
                                    .resize(270.dpToPx(), 180.dpToPx())
                                    .roundCorners(
                                        16.dpToPx(), 270.dpToPx(), 180.dpToPx()
                                    )
                            )
                        } // end of imageSize

                        imageSize.join()
                    }

                    // Blur Image
                    blurBitmapCallback.await()?.let { bitmap ->
                        bind.firstImage.setImageDrawable(bitmap)
                    }

                    // onReady is reached here whether or not either image loaded, so the caller
                    // always gets the root view.
                    onReady.invoke(bind.root)
                }
            }
        }
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        // When both targets already hold a link, no short link is generated, but onFinished is
        // still invoked.
        if (isExternalLinkReady() && isInstagramStoryReady()) {
            onFinished.invoke()
        } else {
            // For example, ARTICLE gives host NEWS with event "news", EVENT gives EVENT with
            // "event", or OTHER with null when isRedirect is set, and any other type gives OTHER
            // with null.
            val deeplinkType = when (headlineType) {
                IDNCarouselHeadline.HeadlineType.ARTICLE -> IDNSchemeDeeplink.Host.NEWS
                IDNCarouselHeadline.HeadlineType.EVENT -> if(isRedirect) IDNSchemeDeeplink.Host.OTHER else IDNSchemeDeeplink.Host.EVENT
                else -> IDNSchemeDeeplink.Host.OTHER
            }

            val event = when (headlineType) {
                IDNCarouselHeadline.HeadlineType.ARTICLE -> "news"
                IDNCarouselHeadline.HeadlineType.EVENT -> if (isRedirect) null else "event"
                else -> null
            }

            // An OTHER host skips deep link building and uses the web url itself as the callback.
            val callbackPath = if (deeplinkType == IDNSchemeDeeplink.Host.OTHER) {
                Uri.parse(url)
            } else {
                Uri.Builder().apply{
                    scheme("idnapp")
                    authority(deeplinkType.path)
                    when(deeplinkType){
                        IDNSchemeDeeplink.Host.NEWS -> {
                            appendQueryParameter("key",key)
                            appendQueryParameter("p", publisherSlug)
                        }
                        IDNSchemeDeeplink.Host.EVENT -> {
                            appendPath("detail")
                            appendPath(slug)
                        }
                        else -> {

                        }
                    }
                }.build()
            }

            // The generated link, together with onFinished, goes to the inherited
            // handleShortLinkResponse, which decides when to finish.
            IDNShortLink.generate(event, callbackPath, url) { link -> handleShortLinkResponse(onFinished, link) }
        }
    }
}
