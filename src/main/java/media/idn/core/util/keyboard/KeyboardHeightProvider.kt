/*
 * Measures the soft keyboard's height by keeping an invisible popup over the activity whose window
 * resizes when the keyboard opens. start attaches a layout listener and shows the popup once the
 * content root's window exists. Every layout of the popup then runs notifyHeightChanged, which
 * compares the popup's visible frame with the screen height and subtracts the bottom navigation
 * inset. Listeners are told only when the result changes, and stop detaches the listener and
 * dismisses the popup.
 */
package media.idn.core.util.keyboard

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.PopupWindow
import media.idn.core.R

class KeyboardHeightProvider(
    private val activity: Activity
) : PopupWindow(activity) {

    private val layoutView: View

    /**
     * Last reported height; starting at -1 makes the first measurement, usually 0, reach the
     * listeners.
     */
    private var keyboardHeight = -1
    /**
     * Set only by start; while null no measuring has begun.
     */
    private var contentRoot: View? = null

    interface KeyboardListener {
        fun onKeyboardHeightChanged(height: Int)
    }

    /**
     * Called in insertion order with each changed height.
     */
    val listeners = ArrayList<KeyboardListener>()

    /** Measures again on every layout of the popup, as the keyboard opens or closes. */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { notifyHeightChanged(this) }

    init {
        contentView = View.inflate(activity, R.layout.popupwindow, null)
        // The view inside the popup whose visible frame is read; the layout must contain this id.
        layoutView = contentView.findViewById<View>(R.id.keyboard_height_layout)

        // Resize mode lets the popup's window shrink above the keyboard, which is what moves its
        // visible frame bottom.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE

        // Keeps the popup working alongside the input method, so it is resized by it.
        inputMethodMode = INPUT_METHOD_NEEDED

        // Zero width covers no part of the activity, while full height lets the frame bottom
        // follow the keyboard top.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Listeners and the last height are kept, so an unchanged height is not reported again after a
     * restart.
     */
    fun stop() {
        layoutView
            .viewTreeObserver
            .removeOnGlobalLayoutListener(globalLayoutListener)
        dismiss()
    }

    fun start() {
        contentRoot = activity.findViewById(android.R.id.content)
        contentRoot?.let {
            layoutView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            // Posting defers showing the popup and the first measurement to the content root's
            // message queue, once its window is attached and after its pending layout.
            it.post {
                // The token check avoids showing on a window not yet attached; measuring still
                // runs either way.
                if (!isShowing && it.windowToken != null) showAtLocation(it, Gravity.NO_GRAVITY, 0, 0)
                notifyHeightChanged(this)
            }
        }
    }

    companion object {
        /**
         * Example: screen 2400, frame bottom 1500, inset 120 gives 2400 - 1500 - 120 = 780.
         */
        fun notifyHeightChanged(provider: KeyboardHeightProvider) {
            val rect = Rect()
            provider.layoutView.getWindowVisibleDisplayFrame(rect)

            val activity = provider.activity

            val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.windowManager.currentWindowMetrics.bounds.height()
            } else {
                val display = activity.windowManager.defaultDisplay
                val metricsHeight = Point()
                display.getSize(metricsHeight)
                metricsHeight.y
            }

            val orientation = activity.resources.configuration.orientation

            val keyboardHeight = screenHeight - rect.bottom

            // Height of the navigation bar (and display cutout) at the bottom of the screen
            val heightDifference = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.windowManager
                    .currentWindowMetrics
                    .windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                    .bottom
            } else {
                with(activity.resources) {
                    val resourceId =
                        getIdentifier("navigation_bar_height", "dimen", "android")
                    // getIdentifier returns 0 when the resource is absent, giving an inset of 0.
                    if (resourceId > 0)
                        getDimensionPixelSize(resourceId)
                    else 0
                }
            }

            val result = keyboardHeight - heightDifference
            if (result != provider.keyboardHeight) {
                for (listener in provider.listeners) {
                    listener.onKeyboardHeightChanged(result)
                }
            }
            // Stored even when unchanged.
            provider.keyboardHeight = result
        }
    }
}
