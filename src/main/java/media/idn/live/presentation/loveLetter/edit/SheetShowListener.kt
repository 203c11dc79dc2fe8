/*
 * When the dialog is shown, expands the sheet, focuses the message field and asks for the soft
 * keyboard on it.
 */
package media.idn.live.presentation.loveLetter.edit

import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetShowListener(
    private val sheet: LoveLetterEditBottomSheet,
    private val dialog: BottomSheetDialog,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val binding = sheet.binding!!
        // Posting runs this after the current show callback finishes rather than inside it.
        binding.editText.post {
            // Open the sheet fully and bring up the keyboard on the message field
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Focusing fires FocusSelectAllListener, so the existing text ends up selected.
            binding.editText.requestFocus()
            // SHOW_IMPLICIT is a non-forced request; a null context or service skips it.
            sheet.context?.getSystemService(InputMethodManager::class.java)
                ?.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
