/*
 * A bottom sheet behaviour that hides an expanded sheet when a touch begins outside it, then lets
 * normal BottomSheetBehavior handling continue.
 */
package com.alnonia.alnonia.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AutoCloseBottomSheetBehavior<V: View> @JvmOverloads constructor(context: Context, attrs: AttributeSet): BottomSheetBehavior<V>(context, attrs) {

    // Hides the expanded sheet when a touch starts outside of it
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if(event.action == MotionEvent.ACTION_DOWN){
            if(state == STATE_EXPANDED){
                val outRect = Rect()
                // getGlobalVisibleRect yields screen coordinates, which is why the check uses
                // rawX/rawY rather than view-relative x/y.
                child.getGlobalVisibleRect(outRect)
                if(outRect.contains(event.rawX.toInt(), event.rawY.toInt()).not()){
                    setState(STATE_HIDDEN)
                }
            }
        }
        // The event is always passed to super, so hiding the sheet never consumes the touch.
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
