package media.idn.core.extension

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/** What a link in HTML text does when tapped, and how it is drawn. */
interface URLSpanListener {
    fun onClick(url: String)
    fun updateDrawState(ds: TextPaint)
}

/**
 * This HTML as styled text. With a [listener] each link hands its tap and its drawing to it;
 * without one the links stay plain URL spans.
 */
fun String.processHtml(listener: URLSpanListener?): Spanned {
    val spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    if (listener == null) return spanned
    val text = SpannableStringBuilder(spanned)
    text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(span.url)
            override fun updateDrawState(ds: TextPaint) = listener.updateDrawState(ds)
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
