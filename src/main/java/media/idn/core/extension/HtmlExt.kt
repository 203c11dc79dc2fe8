package media.idn.core.extension

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import org.jsoup.Jsoup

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
    return SpannableStringBuilder(spanned).handLinksTo(listener)
}

/** This text with each of its URL spans handing its tap and its drawing to [listener]. */
private fun SpannableStringBuilder.handLinksTo(listener: URLSpanListener): Spanned {
    val text = this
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

/**
 * HTML read with HtmlCompat's [flags], its list bullets [bulletRadius] pixels in radius with
 * [gapWidth] pixels to the text, its links handed to [listener] as in [processHtml].
 */
fun formatHtml(bulletRadius: Int, gapWidth: Int, flags: Int, html: String, listener: URLSpanListener?): Spanned {
    val text = SpannableStringBuilder(HtmlCompat.fromHtml(html, flags))
    text.getSpans(0, text.length, BulletSpan::class.java).forEach { span ->
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(BulletSpan(gapWidth, span.color, bulletRadius), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (listener == null) return text
    return text.handLinksTo(listener)
}
