/*
 * Handles the back key for a bottom sheet. When back is released on a cancelable sheet, it reports
 * a custom action to the sheet's listener and dismisses the sheet.
 */
package media.idn.core.presentation.widget.bottomsheetV2

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class IDNBottomSheetKeyListener(private val sheet: IDNBottomSheet) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, code: Int, event: KeyEvent): Boolean {
        // Matching only ACTION_UP makes one press act once, not on both down and up.
        if (code == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (sheet.isCancelable) {
                sheet.listener?.let { listener ->
                    sheet.lifecycleScope.launch {
                        listener.onCustomAction(sheet)
                    }
                }
                sheet.dismiss()
                return true
            }
        }
        // A non-cancelable sheet or another key is left to the dialog.
        return false
    }
}
