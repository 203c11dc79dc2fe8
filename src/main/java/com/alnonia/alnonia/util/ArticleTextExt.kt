package com.alnonia.alnonia.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.alnonia.alnonia.ui.URLSpanListener
import com.alnonia.alnonia.util.html.ImprovedBulletSpan
import com.alnonia.alnonia.util.net.DateUtil

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/** The release date (seconds) as the reader shows it; none gives an empty text. */
fun formatDate(seconds: Long?): String = seconds?.let { DateUtil.formatDate(it) }.orEmpty()

fun String.parseHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** The HTML text with each link handed to [listener] when tapped and styled by it. */
fun String.toSpannable(listener: URLSpanListener): CharSequence {
    val text = SpannableStringBuilder(parseHtml())
    text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onUrlClick(span.url)
            override fun updateDrawState(ds: TextPaint) = listener.styleSpan(ds)
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

private fun listItems(html: String): List<String> =
    Regex("<li[^>]*>(.*?)</li>", RegexOption.DOT_MATCHES_ALL).findAll(html)
        .map { it.groupValues[1].parseHtml().toString().trim() }.toList()

/** A <ul> list as lines each with a bullet. */
fun formatUnorderedList(html: String, context: Context): CharSequence {
    val text = SpannableStringBuilder()
    val gap = 8.dpToPx(context)
    listItems(html).forEach { item ->
        val start = text.length
        text.append(item).append('\n')
        text.setSpan(ImprovedBulletSpan(gapWidth = gap), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

/** An <ol> list as numbered lines. */
fun formatOrderedList(html: String, context: Context): CharSequence =
    listItems(html).mapIndexed { index, item -> "${index + 1}. $item" }.joinToString("\n")

/** A spinner in the image view until its picture is loaded. */
fun ImageView.showLoading() {
    setImageDrawable(CircularProgressDrawable(context).apply {
        strokeWidth = 5f
        centerRadius = 30f
        start()
    })
}
