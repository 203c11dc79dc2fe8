/*
 * Clips a ConstraintLayout so its bottom two corners are rounded and its top corners stay square.
 * onSizeChanged rebuilds the shared path from the new size, and both draw and dispatchDraw clip to
 * that path inside a save/restore pair so the clip does not carry over into later drawing on the
 * same canvas.
 */
package media.idn.overview.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class BottomRoundedConstraintLayout @JvmOverloads constructor(
    ctx: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attrSet, defStyle) {

    private val path: Path by lazy {
        Path()
    }
    /**
     * Only assigned in onSizeChanged, each time the size changes.
     */
    private lateinit var rectF: RectF

    companion object {
        /**
         * Holds x,y radius pairs for the top-left, top-right, bottom-right and bottom-left
         * corners, so only the bottom corners are rounded; computed once, from system density,
         * when the class loads.
         */
        private val cornerRadii = floatArrayOf(
            0f, 0f,
            0f, 0f,
            computeCornerRadius(), computeCornerRadius(),
            computeCornerRadius(), computeCornerRadius(),
        )

        private fun computeCornerRadius(): Float {
            val dpi = Resources.getSystem().displayMetrics.density
            // Gives 50 dp in pixels, e.g. 100 px at density 2.
            return 25f * 2 * dpi
        }
    }


    override fun dispatchDraw(canvas: Canvas) {
        val count = canvas.save()

        canvas.clipPath(path)
        super.dispatchDraw(canvas)

        canvas.restoreToCount(count)
    }

    /**
     * Clipping here as well as in dispatchDraw also cuts the view's own background to the shape,
     * not just its children.
     */
    override fun draw(canvas: Canvas) {
        val count = canvas.save()

        canvas.clipPath(path)
        super.draw(canvas)

        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        rectF = RectF(
            0f,
            0f,
            w.toFloat(),
            h.toFloat()
        )

        // Without reset, each size change would add another rectangle to the same path.
        path.reset()
        path.addRoundRect(
            rectF,
            cornerRadii,
            Path.Direction.CW
        )
        path.close()
    }

}
