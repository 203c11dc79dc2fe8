package media.idn.core.presentation.widget.textView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view with a line drawn through the middle of its text, as for an old price. The line
 * takes the text colour; setStrikeThrough sets its thickness from a dimension resource.
 */
class IDNStrikeThroughTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var lineWidth = resources.displayMetrics.density

    fun setStrikeThrough(@DimenRes widthRes: Int) {
        lineWidth = resources.getDimension(widthRes)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isNullOrEmpty()) return
        linePaint.color = currentTextColor
        linePaint.strokeWidth = lineWidth
        val textWidth = paint.measureText(text.toString()).coerceAtMost((width - totalPaddingLeft - totalPaddingRight).toFloat())
        val startX = totalPaddingLeft.toFloat()
        val y = height / 2f
        canvas.drawLine(startX, y, startX + textWidth, y, linePaint)
    }
}
