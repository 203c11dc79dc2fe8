package media.idn.core.presentation.widget.bottomsheet

import androidx.fragment.app.FragmentManager
import app.sheet.callbacks.DeleteHistorySheetHandler
import media.idn.core.R

/**
 * Asks before the reading history is deleted: cancel closes the sheet ([onCancel]), delete closes
 * it and runs [onDelete].
 */
class DeleteHistoryBottomSheet(
    fragmentManager: FragmentManager,
    var onDelete: ((DeleteHistoryBottomSheet) -> Unit)? = null,
    var onCancel: ((DeleteHistoryBottomSheet) -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { (it as DeleteHistoryBottomSheet).setup() }) {

    private fun setup() {
        setTitle(R.string.delete_history_title)
        setMessage(R.string.delete_history_message)
        setupDoubleButtons(DoubleButtonsStyle.MIX) {
            setLeftButton(R.string.common_cancel, null)
            setRightButton(R.string.common_delete, onClick = null)
            // DeleteHistorySheetHandler wires both clicks: each closes the sheet, then runs onCancel / onDelete.
            DeleteHistorySheetHandler(this@DeleteHistoryBottomSheet, 0)(this)
        }
    }

    fun dismissSheet() = dismissAllowingStateLoss()
}
