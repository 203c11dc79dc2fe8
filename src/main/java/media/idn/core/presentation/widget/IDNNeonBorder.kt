/*
 * Draws a blurred rounded-rectangle glow around the edge of a FrameLayout, and only while the view
 * is selected. init reads the XML values and builds the paint once. onSizeChanged recomputes the
 * outer rectangle (the whole view) and an inner rounded clip path that is inset from each edge.
 * onDraw cuts the inner path out and fills the outer rectangle, so the glow appears only in the
 * band between the two.
 */
package media.idn.core.presentation.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import media.idn.core.R

class IDNNeonBorder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // region UI Properties
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var strokeWidth: Float = 0F
    private var blurRadius: Float = 0F
    private var color: Int = context.getColor(android.R.color.transparent)
    private var cornerRadius: Float = 0F
    private var inset: Float = 0F

    private val outerRect = RectF()
    private val innerRect = RectF()
    private val clipPath = Path()
    // endregion

    init {
        // ViewGroups skip onDraw by default; clearing this flag makes the framework call it.
        setWillNotDraw(false)

        attrs?.let {
            context.obtainStyledAttributes(
                attrs,
                R.styleable.IDNNeonBorder,
                defStyleAttr,
                0
            ).apply {

                // region Obtain XML Values
                strokeWidth = getDimension(3, 0F)
                cornerRadius = getDimension(4, 0F)
                blurRadius = getDimension(2, 0F)
                inset = getDimension(5, 0F)
                isSelected = getBoolean(0, false)
                color = getColor(1, context.getColor(android.R.color.transparent))
                // endregion

                recycle()
            }
        }

        // The paint is built once from the values read above, so these fields change nothing after
        // construction.
        setupAmbientLight(paint)
    }

    // region UI Methods
    private fun setupAmbientLight(paint: Paint) {
        paint.apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = this@IDNNeonBorder.strokeWidth
            strokeCap = Paint.Cap.ROUND
            color = this@IDNNeonBorder.color
            // A radius of 0 leaves no mask filter, but onDraw then throws while the view is
            // selected.
            maskFilter = if (blurRadius > 0) BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) else null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!isSelected) {
            return
        }

        // Throws IllegalArgumentException on every draw while selected if blurRadius is below 1.
        require(blurRadius >= 1) {
            "blurRadius must above 0"
        }

        // Restored in finally so the clip-out does not stay in effect while the children draw
        // after onDraw.
        val save = canvas.save()

        try {
            canvas.clipOutPath(clipPath)
            canvas.drawRoundRect(
                outerRect,
                cornerRadius,
                cornerRadius,
                paint
            )
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // region Surrounding square for BlurMaskFilter
        outerRect.left = 0F
        outerRect.top = 0F
        outerRect.right = width.toFloat()
        outerRect.bottom = height.toFloat()
        // endregion

        // region Clip path for inner rect
        innerRect.left = inset - 1
        innerRect.top = inset - 1
        innerRect.right = width.toFloat() - inset + 1
        innerRect.bottom = height.toFloat() - inset + 1
        clipPath.reset()
        clipPath.addRoundRect(innerRect, cornerRadius, cornerRadius, Path.Direction.CW)
        // endregion
    }
    // endregion
}
