package media.idn.core.extension

import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

/** Reacts to a tap on a link of text made by [processHtml]. */
interface URLSpanListener {
    fun onUrlClick(url: String)

    /** Styles the link; the default keeps the text's look with an underline. */
    fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}

/**
 * This HTML as styled text. With a [listener], a tap on a link goes to it instead of opening the
 * link directly.
 */
fun String.processHtml(listener: URLSpanListener?): Spanned {
    val html = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    if (listener == null) return html
    val text = SpannableStringBuilder(html)
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : URLSpan(span.url) {
            override fun onClick(widget: View) = listener.onUrlClick(url)
            override fun updateDrawState(ds: TextPaint) = listener.updateDrawState(ds)
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
