/*
 * Callback contract for clickable URL spans: handling a tap and styling its paint.
 */
package com.alnonia.alnonia.ui

import android.text.TextPaint

interface URLSpanListener {
    fun onUrlClick(url: String)
    fun styleSpan(ds: TextPaint)
}
