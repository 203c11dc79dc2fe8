/*
 * A LinearLayout that takes every touch itself and fires its click listener when a press is lifted
 * inside its bounds.
 */
package com.alnonia.alnonia.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class TapLayout(context: Context, attrs: AttributeSet):LinearLayout(context, attrs) {
    private var pressed = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_DOWN -> pressed = true
            MotionEvent.ACTION_UP -> {
                pressed = false
                // A click fires only when the lift is inside the layout.
                if (event.x >= 0 && event.x <= width && event.y >= 0 && event.y <= height) performClick()
            }
            MotionEvent.ACTION_CANCEL -> pressed = false
        }
        // Returning true for every event, DOWN included, keeps the later MOVE and UP events coming
        // to this view instead of its children.
        return true
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }
}
