// Stand-in for the PinView widget (com.chaos.view:pinview, served only on JitPack): the one-time
// code field of the phone verification. An EditText taking the code's digits (itemCount of them);
// it draws the text as a plain field does, not one box per digit.
package com.chaos.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var itemCount: Int = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
    }
}
