package media.idn.quiz.util

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.core.h
import androidx.room.a_2
import coil.transform.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.extension.cropBitmap
import media.idn.core.extension.dpToPx
import media.idn.core.extension.hide
import media.idn.core.extension.loadDrawable
import media.idn.core.extension.scaleBitmap
import media.idn.core.extension.show
import media.idn.core.util.IDNShareHelper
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

    override fun buildInstagramContentView(onReady: h) {
        val b = StoryQuizDetailShareBinding.inflate(
            context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
        )

        val title = data.detailPart.title
        b.tvTitle.text = title

        // Hidden by default, so a blank excerpt takes no space in the shared view.
        b.tvExcerpt.hide()
        if (data.detailPart.excerpt.isNotBlank()) {
            b.tvExcerpt.text = buildSpannable(context, data.detailPart.excerpt)
            b.tvExcerpt.show()
        }

        // Images load in parallel on IO; the views are filled on the main thread before the root is handed over
        CoroutineScope(Dispatchers.IO).launch {
            val publisher = async {
                loadDrawable(data.publisherImage, context) {}
            }
            // The cover is loaded twice, once blurred for the background and once plain for the
            // foreground image.
            val coverBlur = async {
                loadDrawable(data.cover, context) {
                    transformations(BlurTransformation(context))
                }
            }
            val cover = async {
                loadDrawable(data.cover, context) {}
            }

            withContext(Dispatchers.Main) {
                publisher.await()?.let { b.ivPublisher.setImageDrawable(it) }
                cover.await()?.let { drawable ->
                    val bitmap = drawable.toBitmap()
                    // join() makes the scaled and cropped cover be set before the blurred cover
                    // and before onReady.
                    launch {
                        b.ivCover.setImageBitmap(
                            bitmap.scaleBitmap(270.dpToPx(), 180.dpToPx()).cropBitmap(
                                16.dpToPx(), 270.dpToPx(), 180.dpToPx()
                            )
                        )
                    }.join()
                }
                coverBlur.await()?.let { b.ivCoverBlur.setImageDrawable(it) }
                // Runs once all three loads have finished, even if some returned null; those views
                // then keep whatever they already held.
                onReady.invoke(b.root)
            }
        }
    }

    override fun shareViaShortLink(onFinished: a_2) {
        // When both links are optional no short link is generated, but onFinished still runs so
        // the caller's flow continues.
        if (isDriveLinkOptional() && isInstagramLinkOptional()) {
            onFinished.invoke()
            return
        }

        val original = data.url
        val deepLink = Uri.Builder()
            .scheme("idnapp")
            .authority(IDNSchemeDeeplink.Host.QUIZ.path)
            .appendQueryParameter("key", data.key)
            .build()

        // setShortlinkURL is called before onFinished, so the caller sees the new URL when it
        // continues.
        IDNShortLink.generate("quiz", deepLink, original) { url ->
            setShortlinkURL(url)
            onFinished.invoke()
        }
    }
}
