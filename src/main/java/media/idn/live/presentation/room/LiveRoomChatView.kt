/*
 * Turns a chat item into the text to display, and adds or removes a black drop shadow on a
 * TextView.
 */
package media.idn.live.presentation.room

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView
import media.idn.live.R

fun buildMessageText(
    context: Context,
    dataView: LiveRoomChatDataView
): CharSequence =
    if (dataView.isDeleted) {
        val text = context.getString(R.string.deleted_message_text)
        SpannableString(text).apply {
            // The italic span runs from 0 to the string's length, so it covers the whole notice.
            setSpan(StyleSpan(Typeface.ITALIC), 0, length, 0)
        }
    } else {
        dataView.message
    }

fun TextView.applyTextShadow(removeShadow: Boolean) {
    val color = context.getColor(android.R.color.black)

    if (removeShadow) {
        // A zero radius turns the shadow off; the early return stops the black shadow below from
        // being set again.
        setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        return
    }

    // Radius 2, shifted one pixel right and one pixel down.
    setShadowLayer(2f, 1f, 1f, color)
}
