/*
 * Creates an IDNFloatingLayout for the given context that wraps its content, anchored to the
 * top-right with the top and right margins from IDNFloatingConfig. The context is read back
 * through contextRef, and when that yields null no layout is created and floatingLayout stays
 * null. findContentFrame looks up an activity's content view as a FrameLayout.
 */
package media.idn.core.presentation.widget.floatingview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import media.idn.core.util.weakReference
import timber.log.Timber

class IDNFloatingView(context: Context?) {
    private val contextRef by weakReference(context)
    val container by weakReference<FrameLayout>(null)
    private var floatingLayout: IDNFloatingLayout? = null

    init {
        contextRef?.let {
            floatingLayout = IDNFloatingLayout(context = it).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.TOP or Gravity.END
                    setMargins(0, IDNFloatingConfig.topMargin, IDNFloatingConfig.rightMargin, 0)
                }
            }
        }
    }

    companion object {
        private fun findContentFrame(activity: FragmentActivity?): FrameLayout? = try {
            val decorView = activity?.window?.decorView
            // Gives null when the activity, window or content view is missing or the content view
            // is not a FrameLayout; an exception is logged and also gives null.
            decorView?.findViewById<View>(android.R.id.content) as? FrameLayout
        } catch (e: Exception) {
            Timber.tag("[FloatingView]").e(e, "error convert activity to Frame Layout")
            null
        }
    }
}
