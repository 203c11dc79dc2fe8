/*
 * Builds the share content for a quiz: an Instagram story view filled with the quiz title, an
 * optional excerpt, the publisher image and two versions of the cover, plus a short link wrapping
 * an in-app deep link. The view is handed to onReady only after all three image loads have been
 * awaited on the main thread. buildShareLink passes the generated URL and onFinished on to the
 * base class's handleShortLinkResponse.
 */
package media.idn.quiz.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import androidx.core.graphics.drawable.toBitmap
import android.view.View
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
import media.idn.core.extension.show
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.bitmap.BlurTransformation
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.quiz.databinding.StoryQuizDetailShareBinding
import media.idn.quiz.presentation.detail.QuizDetailMainDataView
import media.idn.quiz.presentation.detail.extension.buildSpannable

internal class QuizShareHelper(
    private val context: Context,
    type: IDNShareHelper.Type,
    private val data: QuizDetailMainDataView
) : IDNShareHelper(context, type) {

    override fun buildInstagramContentView(onReady: (View) -> Unit) {
        val b = StoryQuizDetailShareBinding.inflate(
            context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
        )

        val title = data.detailPart.title
        b.tvTitle.text = title

        // The excerpt starts hidden and is shown only for non-blank text, so a blank excerpt
        // leaves no empty gap in the layout.
        b.tvExcerpt.hide()
        if (data.detailPart.excerpt.isNotBlank()) {
            b.tvExcerpt.text = buildSpannable(context, data.detailPart.excerpt)
            b.tvExcerpt.show()
        }

        // Images load in parallel on IO; the views are filled on the main thread before the root is handed over
        CoroutineScope(Dispatchers.IO).launch {
            // All three loads start at once; the cover URL is fetched twice, once blurred for the
            // background and once plain.
            val publisher = async {
                data.publisherImageUrl.loadDrawable(context) {}
            }
            val coverBlur = async {
                data.coverUrl.loadDrawable(context) {
                    transformations(BlurTransformation(context))
                }
            }
            val cover = async {
                data.coverUrl.loadDrawable(context) {}
            }

            withContext(Dispatchers.Main) {
                publisher.await()?.let { b.ivPublisher.setImageDrawable(it) }
                cover.await()?.let { drawable ->
                    val bitmap = drawable.toBitmap().let {
                        // On API 26 and above a bitmap in HARDWARE config is copied to ARGB_8888,
                        // because hardware bitmaps keep their pixels off the CPU, where resize and
                        // roundCorners cannot work on them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            it.config == Bitmap.Config.HARDWARE
                        ) it.copy(Bitmap.Config.ARGB_8888, false) else it
                    }
                    // The cover is scaled to 270 by 180 dp with 16 dp corners; join makes sure it
                    // is set before onReady runs.
                    launch {
                        b.ivCover.setImageBitmap(
                            bitmap.resize(270.dpToPx(), 180.dpToPx()).roundCorners(
                                16.dpToPx(), 270.dpToPx(), 180.dpToPx()
                            )
                        )
                    }.join()
                }
                coverBlur.await()?.let { b.ivCoverBlur.setImageDrawable(it) }
                // This still runs when any image failed to load, so the view may go out with empty
                // image slots.
                onReady.invoke(b.root)
            }
        }
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        val original = data.url
        val deepLink = Uri.Builder()
            .scheme("idnapp")
            .authority(IDNSchemeDeeplink.Host.QUIZ.path)
            .appendQueryParameter("key", data.key)
            .build()

        // The link is kept before onFinished, so the caller sees the new URL when it continues.
        IDNShortLink.generate("quiz", deepLink, original) { url ->
            handleShortLinkResponse(onFinished, url)
        }
    }
}
