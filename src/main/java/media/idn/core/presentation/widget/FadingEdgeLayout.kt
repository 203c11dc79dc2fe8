package media.idn.core.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import media.idn.core.extension.dpToPx

/**
 * A frame whose content fades out towards its top edge, as a live room's chat list does under the
 * room's header: the top [fadeLength] pixels of what the children draw go from transparent to
 * opaque.
 */
class FadingEdgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var fadeLength: Int = 48.dpToPx()
        set(value) {
            field = value
            invalidate()
        }

    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (fadeLength <= 0 || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val length = fadeLength.coerceAtMost(height).toFloat()
        fadePaint.shader = LinearGradient(0f, 0f, 0f, length, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), length, fadePaint)
        canvas.restoreToCount(layer)
    }
}
