/*
 * Draws the inflated overlay layout and cuts the target out of it: the target's saved snapshot is
 * painted with DST_OUT, which erases overlay pixels wherever the snapshot is opaque. Setting step
 * removes any earlier touch child and may add a transparent view over targetRect that forwards
 * taps to the callback. setCallback must be called for those taps to reach anyone. onDraw decodes
 * the snapshot again from an internal file on every draw.
 */
package media.idn.onboarding.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import media.idn.onboarding.R
import media.idn.onboarding.onboarding.OnboardingStep
import media.idn.onboarding.onboarding.OnboardingViewCache
import media.idn.onboarding.util.BitmapUtil
import timber.log.Timber

/**
 * Overlay that cuts the stored snapshot of the target out of its content.
 * It handles click event when the target is clicked
 */
class OverlayView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue) : FrameLayout(context, attrs, defStyleAttr) {
    // Set to DST_OUT in init, so drawing with it removes pixels rather than adding them.
    private val paint = Paint()
    private val highlightView: View

    // Last decoded snapshot, kept so the next step change can recycle it.
    private var bitmap
        : Bitmap? = null
    var step
        : OnboardingStep? = null
        set(value) {
            field = value

            // Frees the previous snapshot's pixels before a new step is drawn.
            this.bitmap?.recycle()

            // Drops the touch handler left by the previous step, so handlers never pile up.
            if (childCount != 0) {
                removeAllViewsInLayout()
            }

            // Null when the cache has no entry for targetId or the entry's get() returns null.
            val view = OnboardingViewCache.views[value?.targetId]?.get()

            // A handler is added if either the live target view has its own click listeners or the
            // step defines onTargetClick.
            if (view?.hasOnClickListeners() == true || value?.onTargetClick != null) {
                val touchHandler = View(context)
                val highlightViewRect = value?.targetRect

                // Without a rect, no handler is added, even for a clickable target.
                if (highlightViewRect != null) {
                    touchHandler.layoutParams = LayoutParams(highlightViewRect.width(), highlightViewRect.height())
                    touchHandler.setBackgroundColor(Color.TRANSPARENT)

                    // Placed by translation from the top-left corner, e.g. rect (40,100,200,160)
                    // gives a 160x60 handler at x=40, y=100.
                    touchHandler.x = highlightViewRect.left.toFloat()
                    touchHandler.y = highlightViewRect.top.toFloat()

                    touchHandler.setOnClickListener {
                        // If no callback has been set, the tap is consumed and nothing happens.
                        callback?.onTargetClick()
                    }

                    addView(touchHandler)
                }
            }
            requestLayout()
        }

    private var callback
        : Callback? = null

    init {
        inflate(getContext(), R.layout.onboarding_overlay, this)

        highlightView = findViewById(R.id.v_onboarding_overlay__highlight_view)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    public override fun onDraw(canvas: Canvas) {
        val setup = step

        if (setup == null)
        {
            super.onDraw(canvas)
            return
        }

        val context = context ?: return

        // The target's snapshot is stored in a file named after the target id
        val bitmap = BitmapUtil.scope.runCatching {
            // Exceptions, such as a missing file, are logged and yield null.
            context.openFileInput(setup.targetId).use { BitmapFactory.decodeStream(it) }
        }.onFailure {
            Timber.d(it)
        }.getOrNull()
        this.bitmap = bitmap

        // Without a snapshot nothing is cut out, and super.onDraw is skipped too.
        if (bitmap == null)
        {
            return
        }

        // Throws if the step has no rect; the snapshot is assumed to match the rect's position.
        val targetRect = setup.targetRect!!
        canvas.drawBitmap(bitmap, targetRect.left.toFloat(), targetRect.top.toFloat(), paint)
    }

    fun interface Callback {
        fun onTargetClick()
    }

    companion object {
        private const val defaultValue: Int = 0
    }

    fun setCallback(callback: OverlayView.Callback) {
        this.callback = callback
    }
}
