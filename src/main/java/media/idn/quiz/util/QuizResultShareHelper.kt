/*
 * Builds the share content for a quiz result: an Instagram story view and a short link.
 * buildInstagramContentView inflates a story layout and fills in the title and description right
 * away. It then loads the cover twice on an IO coroutine, once blurred and once as a software
 * bitmap, and passes the root view to onReady on the main thread. buildShareLink wraps the quiz
 * key in an idnapp deeplink, asks IDNShortLink for a short link and passes the result to
 * handleShortLinkResponse.
 */
package media.idn.quiz.util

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
import media.idn.core.extension.loadDrawable
import media.idn.core.extension.processHtml
import media.idn.core.extension.resize
import media.idn.core.extension.roundCorners
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.bitmap.BlurTransformation
import media.idn.core.util.link.IDNSchemeDeeplink
import media.idn.core.util.link.IDNShortLink
import media.idn.quiz.databinding.StoryQuizResultShareBinding
import media.idn.quiz.presentation.detail.QuizDetailMainDataView

internal class QuizResultShareHelper(
    type: IDNShareHelper.Type,
    private val context: Context,
    private val desc: String,
    private val cover: String,
    private val data: QuizDetailMainDataView
) : IDNShareHelper(context, type) {
    override fun buildInstagramContentView(onReady: (View) -> Unit) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = StoryQuizResultShareBinding.inflate(inflater)
        val tvTitle = binding.tvTitle

        CoroutineScope(Dispatchers.IO).launch {
            // Both loads start with async before either is awaited, so they run at the same time.
            val imageBlur = async {
                cover.loadDrawable(context) { transformations(BlurTransformation(context)) }
            }
            // Hardware decoding is turned off because the drawable is turned into a bitmap,
            // resized and given rounded corners below.
            val imageCover = async { cover.loadDrawable(context) { allowHardware(false) } }

            withContext(Dispatchers.Main) {
                // If either load returns null, that image view stays empty, but onReady still
                // runs.
                imageCover.await()?.also {
                    val bitmap = it.toBitmap()
                    // wait for the cover to be drawn before handing out the root view
                    launch {
                        binding.ivCover.setImageBitmap(
                            bitmap.resize(270.dp, 180.dp).roundCorners(
                                16.dp,
                                270.dp,
                                180.dp
                            )
                        )
                    }.join()
                }
                imageBlur.await()?.also { binding.ivCoverBlur.setImageDrawable(it) }
                onReady.invoke(binding.root)
            }
        }

        // strip the quiz tag from the title
        data.detailPart.title?.let {
            val regex = listOf("[QUIZ]", "[KUIS]", "[Quiz]", "[Kuis]")
            var tempTitle: String? = it
            // Plain text is replaced here, not regex. For example, "[Kuis] Siapa kamu?" becomes "
            // Siapa kamu?", and trim then gives "Siapa kamu?". A null title hides the view.
            regex.forEach { rgx -> tempTitle = tempTitle?.replace(rgx, "") }
            tvTitle.text = tempTitle?.trim()
        } ?: run { tvTitle.visibility = View.GONE }

        // This runs at once, while the images are still loading, so the text is set before onReady
        // gets the view.
        binding.tvDescription.text = desc.processHtml(null)
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        run {
            // The quiz key goes in the key query parameter of the idnapp URI, and its authority
            // comes from the QUIZ host.
            val deeplink = Uri.Builder()
                .scheme("idnapp")
                .authority(IDNSchemeDeeplink.Host.QUIZ.path)
                .appendQueryParameter("key", data.key)
                .build()
            IDNShortLink.generate(
                "quiz",
                deeplink,
                data.url
            ) { shortlink: String? ->
                // Without a link the previous one is kept; onFinished runs either way.
                handleShortLinkResponse(onFinished, shortlink)
            }
        }
    }

    companion object {}
}
