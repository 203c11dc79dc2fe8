/*
 * Builds an Instagram story view for a quiz detail page and makes its share link.
 * buildInstagramContentView fills the text at once. It then loads the publisher logo and two
 * versions of the cover, plain and blurred, in parallel on the IO dispatcher. It hands the root
 * view to onReady only after all three loads have been awaited on the main thread. shareQuizLink
 * either finishes at once or turns an idnapp deep link and the web url into a short link.
 */
package media.idn.explore.util

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import coil.transform.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.extension.dpToPx
import media.idn.core.extension.hide
import media.idn.core.extension.loadDrawable
import media.idn.core.extension.resizeBitmap
import media.idn.core.extension.roundBitmap
import media.idn.core.extension.show
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.explore.databinding.StoryExploreDetailQuizDetailShareBinding
import media.idn.explore.presentation.exploredetail.ViewStateReducer

class ExploreDetailQuizShareHelper(
    private val context: Context,
    type: IDNShareHelper.Type,
    private val url: String,
    private val title: String,
    private val excerpt: String,
    private val coverUrl: String,
    private val publisherLogo: String,
    private val key: String?
) : IDNShareHelper(context, type) {

    /**
     * The text is set before any image starts loading. onReady gets the view exactly once, after
     * all three image results have been handled.
     */
    override fun buildInstagramContentView(onReady: (View?) -> Unit) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = StoryExploreDetailQuizDetailShareBinding.inflate(inflater)

        binding.apply {
            sourceText.text = title
            tvExcerpt.run {
                hide()
                // A blank excerpt leaves the view hidden: "  " shows nothing, while any non-blank
                // text is set and shown.
                if (excerpt.isBlank().not()) {
                    text = excerpt
                    show()
                }
            }
        }

        // Images load in the background; the views are filled on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // The three loads start together as async children of the IO scope, so the wait is
            // roughly the slowest load. Hardware bitmaps are turned off for each one; for the
            // cover, this lets toBitmap read its pixels.
            val publisherLogoDrawable = async {
                loadDrawable(publisherLogo, context) {
                    allowHardware(false)
                }
            }
            // The same cover URL is loaded a second time with a blur transformation; this result
            // goes into shareIcon.
            val blurredCoverDrawable = async {
                loadDrawable(coverUrl, context) {
                    allowHardware(false)
                    transformations(BlurTransformation(context))
                }
            }
            val covertDrawable = async {
                loadDrawable(coverUrl, context) {
                    allowHardware(false)
                }
            }

            withContext(Dispatchers.Main) {
                // Results are awaited in a fixed order: logo, plain cover, blurred cover. A null
                // drawable just leaves that image view unset.
                val publisherDrawable = publisherLogoDrawable.await()
                if (publisherDrawable != null) {
                    binding.photoImage.setImageDrawable(publisherDrawable)
                }
                val cover = covertDrawable.await()
                if (cover != null) {
                    val bitmap = cover.toBitmap()
                    // The cover is resized to 270x180 dp, then its corners are rounded with a 16
                    // dp radius at the same size. join makes this finish before the blurred cover
                    // is set and onReady runs.
                    launch {
                        val resizedBitmap =
                            resizeBitmap(bitmap, 270.dpToPx(), 180.dpToPx())
                        binding.logoImage.setImageBitmap(
                            roundBitmap(
                                resizedBitmap,
                                16.dpToPx(),
                                270.dpToPx(),
                                180.dpToPx()
                            )
                        )
                    }.join()
                }
                val blurredCover = blurredCoverDrawable.await()
                if (blurredCover != null) {
                    binding.shareIcon.setImageDrawable(blurredCover)
                }
                // This runs on the main thread even when every image failed, so the story can
                // still show its text alone.
                onReady.invoke(binding.root)
            }
        }
    }

    override fun shareQuizLink(onFinished: () -> Unit) {
        // When both base-class flags are set, no link is made and onFinished runs at once.
        if (isSupportNewIntent && isInBulkProcess) {
            onFinished.invoke()
        } else {
            val builder = Uri.Builder()
                .scheme("idnapp")
                .authority(IDNSchemeDeeplink.Host.QUIZ.path)
                .appendQueryParameter("key", key)

            // The short link is generated under "quiz" from the deep link plus the web url. The
            // response and onFinished go to the base handler.
            IDNShortLink.generate(
                "quiz",
                builder.build(),
                url
            ) {
                handleShortLinkResponse(onFinished, it)
            }
        }
    }

    companion object {
        private val fallbackProvider = ViewStateReducer(11)
    }
}
