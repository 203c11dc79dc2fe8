package com.alnonia.alnonia.ui.widget

import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan

/**
 * Keeps a mention whole in [field]: deleting into a coloured "@name" removes the rest of it, so no
 * half name stays behind as plain text.
 */
class MentionWatcher(private val field: IDNAutoCompleteEditText) : TextWatcher {

    private var brokenSpan: ForegroundColorSpan? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        brokenSpan = null
        if (count == 0 || after != 0) return
        val text = field.text ?: return
        brokenSpan = text.getSpans(start, start + count, ForegroundColorSpan::class.java).firstOrNull { span ->
            // Only a deletion that leaves part of the mention behind breaks it.
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            start > spanStart || start + count < spanEnd
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val span = brokenSpan ?: return
        brokenSpan = null
        val start = s.getSpanStart(span)
        val end = s.getSpanEnd(span)
        s.removeSpan(span)
        if (start in 0 until end) s.delete(start, end)
    }
}
