/*
 * Paints a stroked rounded rectangle with a sweep-gradient shader. The shader is rebuilt on each
 * size change and centred on the view. Each draw rotates the gradient by angle around that same
 * centre. Setting angle does not trigger a redraw by itself.
 */
package media.idn.core.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * A rounded border painted with a rainbow sweep gradient; angle turns the gradient, so animating
 * it (and invalidating) makes the colours run around the border.
 */
class IDNRainbowBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Given in degrees, as Matrix.setRotate takes them. A new value shows only after invalidate.
     */
    var angle: Float = 0f

    private val density = resources.displayMetrics.density
    /**
     * 2dp in pixels; for example, 6px at density 3.
     */
    private val strokeWidth = 2f * density
    private val cornerRadius = 12f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@IDNRainbowBorderView.strokeWidth
    }
    private val rect = RectF()
    private val matrix = Matrix()
    /**
     * Red sits at both ends so the sweep closes without a seam where 360 degrees meets 0.
     */
    private val colors = intArrayOf(
        Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = SweepGradient(w / 2f, h / 2f, colors, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2f
        // Inset by half the stroke width, because a stroke is centred on its path. Without the
        // inset, half the border would be clipped at the view's edges.
        rect.set(half, half, width - half, height - half)
        matrix.setRotate(angle, width / 2f, height / 2f)
        paint.shader?.setLocalMatrix(matrix)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }
}
