/*
 * Thin subclass of the Material text input field that only supplies a default style attribute to
 * its generated overloaded constructors.
 */
package media.idn.core.presentation.widget.editText

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

class IDNTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    // default style attribute
    defStyle: Int = 2130969340
) : TextInputEditText(context, attrs, defStyle)
