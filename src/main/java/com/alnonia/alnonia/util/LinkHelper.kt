/*
 * Makes a link movement method for the sign-in texts that opens a tapped link in WebPageActivity
 * instead of handing it to the default handling.
 */
package com.alnonia.alnonia.util

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.alnonia.alnonia.ui.webpage.WebPageActivity

/** Links in the sign-in screens' texts (the privacy policy), opened in the app's web page. */
object LinkHelper {

    /** A movement method opening a tapped link of the text in [WebPageActivity] under [title]. */
    fun createMovementMethod(context: Context, title: String): LinkMovementMethod =
        object : LinkMovementMethod() {
            // Only a finger lifted over a link is taken over. Other events, and touches that hit
            // no link, get the normal LinkMovementMethod behaviour.
            override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
                if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)
                // The touch is moved into the layout's coordinates by taking off the padding and
                // adding the scroll, so a padded or scrolled view still finds the right character.
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                // Before the text is laid out, the touch is left unhandled.
                val layout = widget.layout ?: return false
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                // Only the first link at the touched character is opened.
                val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                    ?: return super.onTouchEvent(widget, buffer, event)
                // The link's URL goes in as the page body, next to the caller's title and the
                // inject-css extra set to privacy-policy.
                context.startActivity(
                    Intent(context, WebPageActivity::class.java)
                        .putExtra("title", title)
                        .putExtra("body", link.url)
                        .putExtra("inject-css", "privacy-policy")
                )
                return true
            }
        }
}
