/*
 * Text view that draws its text with a drop shadow, a top-to-bottom color gradient, or both, and
 * draws normally when neither is set; setting either property redraws it.
 */
package media.idn.live.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientShadowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var gradientColors: IntArray? = null
        set(value) {
            field = value
            invalidate()
        }

    var shadowColor: Int? = null
        set(value) {
            field = value
            invalidate()
        }

    // Draws the text twice: first with the shadow, then with the gradient on top
    override fun onDraw(canvas: Canvas) {
        val textColor = textColors

        if (shadowColor != null) {
            // Shadow pass: 10 px blur, offset 3 px right and down, with no shader.
            setShadowLayer(10f, 3f, 3f, shadowColor!!)
            paint.shader = null
            super.onDraw(canvas)
        }

        if (gradientColors != null) {
            // Cleared so the gradient pass adds no second shadow.
            setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
            val shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                gradientColors!!, null, Shader.TileMode.CLAMP
            )
            paint.shader = shader
            super.onDraw(canvas)
        }

        if (shadowColor == null && gradientColors == null) {
            super.onDraw(canvas)
        }

        paint.shader = null
        // Restores the color saved at the start so the shader passes leave it unchanged.
        setTextColor(textColor)
    }
}
