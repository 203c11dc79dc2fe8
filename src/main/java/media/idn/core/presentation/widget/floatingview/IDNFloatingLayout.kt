/*
 * Implements a draggable floating widget that follows the finger during a drag and, on release,
 * glides back to the right edge of its parent. Touch handling writes x and y directly, while
 * MoveAnimator eases toward a target by reposting itself on the main looper, and a new touch
 * cancels it. updateBounds caches the parent's size, which restorePosition and the vertical clamp
 * in animateTo rely on, so it has to run before them. A quick, nearly still tap reports onClick to
 * the listener, while the inner icon tucks the widget three quarters off screen.
 */
package media.idn.core.presentation.widget.floatingview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import media.idn.core.R
import media.idn.core.extension.dpToPx
import kotlin.math.abs

@SuppressLint("ViewConstructor")
internal class IDNFloatingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = ZERO) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Raw screen coordinates and view position captured on ACTION_DOWN; every drag offset is
     * measured from these.
     */
    private var touchDownRawX = 0f
    private var touchDownRawY = 0f
    private var startViewX = 0f
    private var startViewY = 0f
    private var viewListener: IDNFloatingViewListener? = null
    /**
     * Time of ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private var touchDownTime: Long = 0

    /**
     * Cached by updateBounds: maxX is the largest x that keeps the view fully inside the parent,
     * and parentHeight bounds the vertical clamp; both stay 0 until the first call.
     */
    private var maxX = 0
    private var parentHeight = 0

    /**
     * Y saved when rotating to landscape so restorePosition can return to it later; 0 means
     * nothing is saved.
     */
    private var lastY = 0f

    var isHidden = false

    private val moveAnimator = MoveAnimator()

    @SuppressLint("ClickableViewAccessibility")
    private val iconView = ImageView(context).apply {
        imageTintList =
            ContextCompat.getColorStateList(context, R.color.colorAccent)
        setImageDrawable(context.getDrawable(R.drawable.core_idn_floating_view_ic_2))
        setBackgroundResource(R.drawable.core_idn_rounded_close_button_bg)
        layoutParams = LayoutParams(
            dpToPx(18),
            dpToPx(18),
        ).apply {
            gravity = Gravity.END
            setMargins(0, 0, 0, 0)
        }
        // Tapping the icon tucks the whole widget mostly off screen instead of notifying the
        // listener.
        setOnClickListener { moveToHalfHidden() }
        contentDescription = context.getString(R.string.core_idn_floating_view_icon)
    }

    // Whether touch events are consumed by this view
    private var consumeTouch: Boolean

    /**
     * Each frame moves a fraction of the remaining gap, the fraction growing with elapsed time.
     * Example: 200 ms after start the progress is 0.5, so a view at x 0 with target 100 goes to
     * 50; from 400 ms the progress is 1, the view lands exactly on the target and reposting stops.
     */
    inner class MoveAnimator : Runnable {
        val handler = Handler(Looper.getMainLooper())
        var startTime: Long = 0
        var targetX = 0f
        var targetY = 0f

        override fun run() {
            // Ends the loop when the root view has no parent.
            if (rootView == null || rootView?.parent == null) {
                return
            }

            val progress = ((System.currentTimeMillis() - startTime) / 400f).coerceAtMost(1f)

            val deltaX = (targetX - x) * progress
            val deltaY = (targetY - y) * progress

            x += deltaX
            y += deltaY

            if (progress < 1f) {
                handler.post(this)
            }
        }
    }

    companion object {
        const val ZERO = 0
    }

    init {
        // Initialize view
        consumeTouch = true
        inflate(context, R.layout.core_idn_floating_view_child, this)
        isClickable = true

        // Add icon
        addView(iconView)

        // Set content description for accessibility
        contentDescription = context.getString(R.string.core_idn_floating_view_container)
    }

    /**
     * Target x leaves rightMargin between the view and the parent's right side; y is kept.
     */
    fun moveToRightEdge() {
        val parentView = parent as? ViewGroup ?: return
        val rightEdgeX = parentView.width - width - IDNFloatingConfig.rightMargin
        animateTo(rightEdgeX.toFloat(), y)
    }

    /**
     * Moves the view mostly off the screen, leaving only 1/4 visible
     */
    fun moveToHalfHidden() {
        val parentView = parent as? ViewGroup ?: return

        // Calculate position where only quarter of the view is visible (3/4 off-screen)
        val hiddenX = (parentView.width - width - IDNFloatingConfig.rightMargin) + (0.75f * width) // 75% hidden

        // Example: parent 1000 wide, view 100 wide, margin 16 gives 884 + 75 = 959, so only the
        // view's left 25 px remain inside the parent.
        animateTo(hiddenX, y)
    }

    fun animateTo(targetX: Float, targetY: Float) {
        val adjustedTargetY = try {
            // coerceIn throws when the range is empty; for example before updateBounds runs,
            // parentHeight is 0 and height is positive, so the unclamped y is used instead.
            targetY.coerceIn(0f, (parentHeight - height).toFloat())
        } catch (e: Exception) {
            targetY
        }
        moveAnimator.targetX = targetX
        moveAnimator.targetY = adjustedTargetY
        // Resetting startTime restarts the 400 ms easing from wherever the view currently is.
        moveAnimator.startTime = System.currentTimeMillis()
        moveAnimator.handler.post(moveAnimator)
    }

    /**
     * Restore position from half-hidden mode
     */
    fun restorePosition(checkHidden: Boolean) {
        // Refreshes maxX first, so the x target becomes parentWidth - width - rightMargin, the
        // same spot moveToRightEdge uses.
        updateBounds()
        val currentX = maxX - IDNFloatingConfig.rightMargin

        // Place in last manual position unless the current one is requested
        var targetY = if (checkHidden || lastY == 0f) {
            y
        } else {
            lastY
        }
        animateTo(currentX.toFloat(), targetY)
    }

    fun updateBounds() {
        (parent as? ViewGroup)?.let { parentView ->
            // Update bounds from the parent's size
            maxX = parentView.width - width
            parentHeight = parentView.height
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        (parent as? ViewGroup)?.let { parentView ->
            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

            if (isLandscape) {
                lastY = y
            }
            // Deferred with post so the target is computed after this callback returns rather than
            // from the sizes at this moment.
            parentView.post {
                if (isLandscape) moveToRightEdge() else restorePosition(false)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    startViewX = x
                    startViewY = y

                    touchDownRawX = motionEvent.rawX
                    touchDownRawY = motionEvent.rawY

                    touchDownTime = System.currentTimeMillis()

                    updateBounds()
                    // Cancels any running ease so it does not fight the drag.
                    moveAnimator.handler.removeCallbacks(moveAnimator)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Calculate new position
                    val deltaX = motionEvent.rawX - touchDownRawX
                    val deltaY = motionEvent.rawY - touchDownRawY

                    // Apply movement
                    x = startViewX + deltaX
                    y = startViewY + deltaY
                }
                MotionEvent.ACTION_UP -> {
                    // Clearing lastY makes the snap keep the dropped y instead of a stored
                    // landscape height.
                    lastY = 0f
                    // The snap runs on every release, taps included.
                    restorePosition(false)

                    val clickDuration = System.currentTimeMillis() - touchDownTime
                    val moveDifferenceX = abs(motionEvent.rawX - touchDownRawX)
                    val moveDifferenceY = abs(motionEvent.rawY - touchDownRawY)

                    // A tap is under 150 ms with under 10 px travel on each axis; for example 120
                    // ms and 4 px passes, while 200 ms does not.
                    if (clickDuration < 150 && moveDifferenceX < 10 && moveDifferenceY < 10) {
                        viewListener?.onClick()
                    }
                }
            }
        }
        // consumeTouch is set true in init and never changed in this class, so every event is
        // consumed.
        return consumeTouch
    }

    internal fun setViewListener(listener: IDNFloatingViewListener) {
        viewListener = listener
    }
}
