/*
 * Rive animation view built from XML attributes whose constructor may throw RiveException;
 * returning false from onTouchEvent leaves every touch for its parent.
 */
package media.idn.live.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.errors.RiveException

class LiveRiveView @Throws(RiveException::class) constructor(
    context: Context,
    attrs: AttributeSet
) : RiveAnimationView(context, attrs) {
    // Touches are not handled by this view
    override fun onTouchEvent(event: MotionEvent): Boolean = false
}
