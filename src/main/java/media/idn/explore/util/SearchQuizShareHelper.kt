/*
 * Shares a quiz from search results. It builds an Instagram story view with the quiz title and
 * image, and it creates a dynamic quiz link from the quiz id. Both methods report back through
 * callbacks, not return values.
 */
package media.idn.explore.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import media.idn.core.extension.loadImage
import media.idn.core.util.IDNShareHelper
import media.idn.core.util.link.IDNDeeplink
import media.idn.core.util.link.IDNFirebaseDynamicLink
import media.idn.explore.databinding.StorySearchQuizShareBinding
import media.idn.explore.presentation.search.quiz.SearchQuizDataView

class SearchQuizShareHelper(
    private val context: Context,
    type: IDNShareHelper.Type,
    private val data: SearchQuizDataView
) : IDNShareHelper(
    context,
    type
) {

    override fun buildInstagramContentView(onReady: (View) -> Unit) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = StorySearchQuizShareBinding.inflate(inflater)

        binding.title.text = data.title

        // onReady is invoked only from this load callback, after the drawable is set, so the
        // caller gets the view only once the image has arrived.
        context.loadImage(
            data.imageUrl,
            { allowHardware(false) }
        ) { drawable ->
            binding.image.setImageDrawable(drawable)
            onReady.invoke(binding.root)
        }
    }

    override fun buildShareLink(onFinished: () -> Unit) {
        // The title is stored on externalLink before the link request starts, so it is already in
        // place when handleShortLinkResponse runs.
        externalLink.title = data.title
        IDNFirebaseDynamicLink.createLink(
            IDNDeeplink.Type.QUIZ,
            data.id,
            urlTitle = data.title,
            callback = { link ->
                handleShortLinkResponse(onFinished, link.toString())
            }
        )
    }

    companion object {
        private const val initialPosition = 0
    }
}
