/*
 * Image button that keeps a private checked flag, which toggleChecked flips and which setChecked
 * and the checkedState property both read or overwrite directly.
 */
package com.alnonia.alnonia.ui.editor

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

class NozImageButton : AppCompatImageButton {

    private var checked = false

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {}

    fun toggleChecked() {
        checked = !checked
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    var checkedState: Boolean
        get() = checked
        set(status) {
            checked = status
        }
}
