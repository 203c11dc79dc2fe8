/*
 * Click handler for a bottom sheet button. It may first disable the button and mark it in
 * progress. With a listener, onButtonClick runs in the sheet's lifecycle coroutine scope; without
 * one, the sheet acts at once. In both paths the sheet is dismissed only when dismissOnClick is
 * set.
 */
package media.idn.core.presentation.widget.bottomsheetV2.button

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import media.idn.core.databinding.BottomsheetIdnBinding
import media.idn.core.presentation.widget.IDNButton
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetListener

class ButtonClickListener2(
    private val showProgress: Boolean,
    private val button: IDNButton,
    private val listener: IDNBottomSheetListener?,
    binding: BottomsheetIdnBinding,
    private val sheet: IDNBottomSheet,
    private val type: ButtonIdentifier?,
    private val dismissOnClick: Boolean,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Nothing here resets the progress state, so the button stays disabled after the click.
        if (showProgress) {
            button.isInProgress = true
            button.isEnabled = false
        }
        // If the sheet's scope is cancelled while onButtonClick is still running, the coroutine
        // stops before it reaches dismiss.
        listener?.let { clickListener ->
            sheet.lifecycleScope.launch {
                // type!! throws here if a listener is set but type is null. dismiss() runs only after
                // onButtonClick returns.
                clickListener.onButtonClick(sheet, type!!)
                if (dismissOnClick) {
                    sheet.dismiss()
                }
            }
        } ?: run {
            if (dismissOnClick) {
                sheet.dismiss()
            }
        }
    }
}
