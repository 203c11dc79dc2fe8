/*
 * Selects an edit field's whole text when it gains focus, so typing replaces it.
 */
package media.idn.live.presentation.loveLetter.edit

import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class FocusSelectAllListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            (v as AppCompatEditText).selectAll()
        }
    }
}
