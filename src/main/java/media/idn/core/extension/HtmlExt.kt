package media.idn.core.extension

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import org.jsoup.Jsoup

/**
 * HTML to styled text. With a listener, each link calls it with its address instead of opening
 * it.
 */
fun String.htmlToSpanned(urlSpanListener: ((String) -> Unit)?): Spanned {
    val spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    if (urlSpanListener == null) return spanned
    val builder = SpannableStringBuilder(spanned)
    builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)
        builder.removeSpan(span)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = urlSpanListener(span.url)
        }, start, end, flags)
    }
    return builder
}

/**
 * An HTML <ul> as lines with a bullet each, bulletIndent pixels from the bullet to the text.
 */
fun String.htmlToUnorderedList(bulletIndent: Int = 24, urlSpanListener: ((String) -> Unit)? = null): Spanned {
    val builder = SpannableStringBuilder()
    Jsoup.parse(this).select("li").forEachIndexed { index, item ->
        if (index > 0) builder.append('\n')
        val start = builder.length
        builder.append(item.html().htmlToSpanned(urlSpanListener))
        builder.setSpan(BulletSpan(bulletIndent), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}

/**
 * An HTML <ol> as numbered lines: "1. ", "2. ", ...
 */
fun String.htmlToOrderedList(urlSpanListener: ((String) -> Unit)? = null): Spanned {
    val builder = SpannableStringBuilder()
    Jsoup.parse(this).select("li").forEachIndexed { index, item ->
        if (index > 0) builder.append('\n')
        val start = builder.length
        builder.append("${index + 1}. ").append(item.html().htmlToSpanned(urlSpanListener))
        builder.setSpan(LeadingMarginSpan.Standard(0, 24), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
