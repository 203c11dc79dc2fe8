package media.idn.core.presentation.widget.bottomsheet_v2.extension

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

/** The text of a string resource when one is given (not 0), else [text]; null when neither is set. */
fun Context.resolveText(@StringRes stringRes: Int?, text: String?): String? = when {
    stringRes != null && stringRes != 0 -> getString(stringRes)
    !text.isNullOrEmpty() -> text
    else -> null
}

/**
 * Shows [text] read as HTML; links in it can be tapped when [isLinkAble]. A null text hides the
 * view.
 */
fun TextView.setButtonText(text: CharSequence?, isLinkAble: Boolean) {
    if (text == null) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    if (isLinkAble && text.contains("(https?://|www\\.)\\S+".toRegex())) {
        movementMethod = LinkMovementMethod.getInstance()
    }
    setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_COMPACT))
}
