/*
 * Helpers that put optional text into a TextView as HTML, or turn a resource id or fallback value
 * into a drawable or string. Text and strings resolve synchronously. Drawables suspend when a URL
 * must be loaded through Coil's shared image loader.
 */
@file:JvmName("ResourceExtKt")

package media.idn.core.presentation.widget.bottomsheetV2.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import coil.Coil
import coil.request.ImageRequest
import kotlin.coroutines.cancellation.CancellationException

// --- 1. Text & Html Extension ---
fun TextView.setHtmlText(text: CharSequence?, isLinkAble: Boolean = true) {
    if (text != null) {
        visibility = View.VISIBLE
        if (isLinkAble) {
            // Searches the raw, unparsed text, so a URL inside an href attribute also counts.
            val containsUrl = text.contains("(https?://|www\\.)\\S+".toRegex())
            if (containsUrl) {
                // Never cleared here, so a reused view keeps link handling even after it is given
                // text without links.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        setText(
            Html.fromHtml(
                text.toString(),
                Html.FROM_HTML_MODE_COMPACT
            )
        )
    } else {
        // Null text hides the view entirely rather than showing it empty.
        visibility = View.GONE
    }
}

// --- 2. Async Drawable Resolvers (Coil Support) ---
suspend fun Context.resolveDrawable(@DrawableRes attrRes: Int?, imageUrl: String?): Drawable? {
    // A non-empty URL wins over the resource. A null or 0 resource with no URL yields null.
    if (imageUrl.isNullOrEmpty()){
        if (attrRes != 0 && attrRes != null) {
            return this.getDrawable(attrRes)
        } else {
            return null
        }
    } else {
        try {
            val request = ImageRequest.Builder(this)
                .data(imageUrl)
                .build()
            val result = Coil.imageLoader(this).execute(request)
            return result.drawable
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops. Any other load
            // failure yields null.
            if (e is CancellationException) throw e
            return null
        }
    }
}

// --- 3. String Resolvers (Sync Fallback) ---
fun Context.resolveString(@StringRes stringRes: Int?, text: String?): String? {
    return when {
        // A non-zero id beats the text. Empty text counts as absent, so (null, "") gives null.
        stringRes != 0 && stringRes != null -> getString(stringRes)
        !text.isNullOrEmpty() -> text
        else -> null
    }
}
