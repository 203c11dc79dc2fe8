package com.alnonia.alnonia.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.alnonia.alnonia.models.obj.User
import java.util.regex.Pattern

/**
 * A text view for QnA texts, whose mentions are written as @{"username":..., "name":...} (the
 * form IDNAutoCompleteEditText posts): shown as "@name", each a link to its user.
 */
class IDNRichTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /** Shows the text's mentions by name; a tap on one gives its user to [onMentionClick]. */
    fun setupMentions(onMentionClick: (User) -> Unit) {
        val source = text.toString()
        val matcher = Pattern.compile("""@(\{.*?\})""").matcher(source)
        val result = SpannableStringBuilder()
        var last = 0
        var found = false
        while (matcher.find()) {
            val user = try {
                Gson().fromJson(matcher.group(1), User::class.java)
            } catch (e: JsonSyntaxException) {
                null
            } ?: continue
            found = true
            result.append(source, last, matcher.start())
            val start = result.length
            result.append("@").append(user.name ?: user.username ?: "")
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onMentionClick(user)
            }, start, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = matcher.end()
        }
        if (!found) return
        result.append(source, last, source.length)
        text = result
        movementMethod = LinkMovementMethod.getInstance()
    }
}
