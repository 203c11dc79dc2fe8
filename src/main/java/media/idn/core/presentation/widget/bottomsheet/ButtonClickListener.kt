package media.idn.core.presentation.widget.bottomsheet

import android.view.View
import media.idn.core.presentation.widget.IDNButton

/**
 * Click listener of one of the four buttons of an [IDNBottomSheet]: [button] 0 and 1 are the
 * outlined and filled left buttons, 2 and 3 the outlined and filled right ones. A click runs the
 * callback the sheet holds for that side, unless the sheet's buttons are disabled.
 */
class ButtonClickListener(
    private val sheet: IDNBottomSheet,
    private val owner: IDNBottomSheet,
    private val button: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (owner.isInteractiveDisabled) return
        val idnButton = view as IDNButton
        when (button) {
            0, 1 -> sheet.leftCallback?.invoke(idnButton)
            else -> sheet.rightCallback?.invoke(idnButton)
        }
    }
}
