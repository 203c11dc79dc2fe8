package media.idn.profile.presentation.widget.usertierprogress.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import media.idn.profile.R

/**
 * A rounded bar: the whole track in [trackColor], and the part done ([progress], 0 to 1) over it
 * in the progress colour.
 */
abstract class BaseTierProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** The part of the bar that is filled, from 0 (empty) to 1 (full). */
    var progress: Float = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
        }

    @get:ColorRes
    abstract val trackColor: Int

    @get:ColorRes
    open val progressColor: Int = R.color.profile_tier_progress

    private val trackPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(trackColor) } }
    private val progressPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.getColor(progressColor) } }
    private val rect = RectF()

    /** Draws the bar again with the current [progress]. */
    fun setProgress() = invalidate()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (progress > 0f) {
            rect.set(0f, 0f, width * progress, height.toFloat())
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
