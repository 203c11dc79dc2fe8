package media.idn.core.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import media.idn.core.R

/**
 * Shows a long text cut to a few lines, ending with a "more" label; the caller opens the full
 * text (maxLines back to unlimited) when the view is tapped.
 */
object ExpandTextUtil {

    private const val DEFAULT_MAX_LINES = 3

    fun truncateText(context: Context, textView: TextView, text: String) = applyExpandableText(
        DEFAULT_MAX_LINES,
        R.color.expand_text_more,
        context,
        textView,
        text,
        context.getString(R.string.expand_text_more),
    )

    fun expand(context: Context, textView: TextView, text: String) = truncateText(context, textView, text)

    /**
     * Sets [text] on [textView] with at most [maxLines] lines; once laid out, a text that needs
     * more lines ends in "… [moreLabel]" drawn in [colorRes].
     */
    fun applyExpandableText(
        maxLines: Int,
        @ColorRes colorRes: Int,
        context: Context,
        textView: TextView,
        text: String,
        moreLabel: String,
    ) {
        textView.text = text
        textView.maxLines = maxLines
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.post {
            val layout = textView.layout ?: return@post
            if (textView.lineCount <= maxLines && layout.getEllipsisCount(maxLines - 1) == 0) return@post
            val end = layout.getLineEnd(maxLines - 1) - layout.getEllipsisCount(maxLines - 1)
            val keep = (end - moreLabel.length - 2).coerceIn(0, text.length)
            val shown = SpannableStringBuilder(text.substring(0, keep).trimEnd()).append("… ")
            val start = shown.length
            shown.append(moreLabel)
            shown.setSpan(
                ForegroundColorSpan(context.getColor(colorRes)),
                start,
                shown.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = shown
        }
    }
}
