/*
 * Cuts a TextView's text to a line limit and ends it with a colored "... " label. It reads
 * lineCount and layout, which only hold values once the view has been laid out with the full text,
 * and it changes nothing when the text already fits.
 */
package media.idn.core.util

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

class EllipsizedTextRunnable(
    private val maxLines: Int,
    private val colorRes: Int,
    private val context: Context,
    private val textView: TextView,
    private val text: String,
    private val moreLabel: String
) :
    Runnable {
    /**
     * Limits the text view to [maxLines] and ends the last line with "... " plus [moreLabel],
     * the label being colored with [colorRes].
     */
    override fun run() {
        if (textView.lineCount > maxLines) {
            textView.maxLines = maxLines
            // Offsets come from the view's laid-out text but are cut from this.text, so both must
            // be the same string.
            val lineEndIndex = textView.layout.getLineVisibleEnd(maxLines - 1)
            val lineStartIndex = textView.layout.getLineStart(maxLines - 1)
            val moreSuffix = "... ".plus(moreLabel)
            val moreSuffixLength = moreSuffix.length
            val text: String
            // Reserves room for the suffix plus ten characters. With label "more" the suffix "...
            // more" is 8 long, so the limit is 18: a last line from 80 to 120 holds 40, the text
            // is cut at 102 and the suffix added; a line under 18 keeps its full end and the
            // suffix follows it.
            if (lineEndIndex - lineStartIndex < moreSuffixLength + 10) {
                text = "${this.text.substring(0, lineEndIndex)}$moreSuffix"
            } else {
                text = this.text.substring(0, lineEndIndex - (moreSuffixLength + 10)) + moreSuffix
            }
            val spText = SpannableString(text)
            // lastIndexOf finds the label inside the appended suffix even when the same word
            // appears earlier in the text.
            val indexStarter = text.lastIndexOf(moreLabel)
            spText.setSpan(
                ForegroundColorSpan(context.getColor(colorRes)),
                indexStarter,
                indexStarter + moreLabel.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.setText(spText)

        }
    }
}
