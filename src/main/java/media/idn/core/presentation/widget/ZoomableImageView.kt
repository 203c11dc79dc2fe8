/*
 * Both gesture detectors see every touch, and both write into one zoom matrix that applyZoom
 * installs as the image matrix. The first zoom or drag takes the fitted FIT_CENTER matrix as its
 * starting point and switches to MATRIX scaling. resetZoom switches back, so the view recomputes
 * the fitted matrix itself. currentScale tracks the matrix's scale so limits can be checked
 * without reading the matrix.
 */
package media.idn.core.presentation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that can be pinched to zoom (1x to 4x) and dragged while zoomed; a double tap returns
 * it to its fitted size.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private val zoomMatrix = Matrix()
    private var currentScale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the resulting scale, then divides back to get the factor actually applied.
            // For example, at 3.5x a pinch of 1.5 would reach 5.25, so it is cut to 4 and the
            // factor becomes about 1.14.
            val factor = (currentScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / currentScale
            currentScale *= factor
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At fitted size a drag does nothing, so an unzoomed image cannot be moved.
            if (currentScale <= MIN_SCALE) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyZoom()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            resetZoom()
            return true
        }
    })

    /** Back to the fitted size. */
    fun resetZoom() {
        currentScale = MIN_SCALE
        zoomMatrix.reset()
        scaleType = ScaleType.FIT_CENTER
    }

    private fun applyZoom() {
        if (scaleType != ScaleType.MATRIX) {
            // preConcat applies the fitted matrix before the gesture already held in zoomMatrix,
            // so the first zoom acts on the image as it was shown.
            zoomMatrix.preConcat(imageMatrix)
            scaleType = ScaleType.MATRIX
        }
        imageMatrix = zoomMatrix
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Always returns true, so the view keeps receiving each gesture after ACTION_DOWN and both
        // detectors see the whole stream.
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
    }
}
