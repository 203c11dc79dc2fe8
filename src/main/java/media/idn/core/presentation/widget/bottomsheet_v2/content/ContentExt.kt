package media.idn.core.presentation.widget.bottomsheet_v2.content

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import media.idn.core.databinding.BottomsheetIdnBinding
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheet_v2.extension.resolveText
import media.idn.core.presentation.widget.bottomsheet_v2.extension.setButtonText
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves the title, message and illustration the config names: a string resource wins over
 * text; an image URL wins over the drawable resource and is loaded here, so this suspends.
 */
internal suspend fun IDNBottomSheetConfig.createContentConfig(context: Context): ContentConfig =
    ContentConfig(
        title = context.resolveText(titleRes, title),
        message = context.resolveText(messageRes, message),
        illustration = loadIllustration(context),
    )

private suspend fun IDNBottomSheetConfig.loadIllustration(context: Context): Drawable? {
    val url = image
    if (url.isNullOrEmpty()) {
        return imageRes?.takeIf { it != 0 }?.let { context.getDrawable(it) }
    }
    return try {
        Coil.imageLoader(context).execute(ImageRequest.Builder(context).data(url).build()).drawable
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
}

/** Puts the resolved content into the sheet's views; a missing illustration hides its view. */
internal fun IDNBottomSheetConfig.setupContent(binding: BottomsheetIdnBinding, content: ContentConfig) {
    binding.tvTitle.setButtonText(content.title, false)
    binding.tvMessage.setButtonText(content.message, linkClickable)
    val illustration = content.illustration
    binding.ivIllustration.visibility = if (illustration != null) View.VISIBLE else View.GONE
    binding.ivIllustration.setImageDrawable(illustration)
}
