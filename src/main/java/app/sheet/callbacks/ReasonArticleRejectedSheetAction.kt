package app.sheet.callbacks

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.ReasonArticleRejectedBottomSheet

// One class for several callbacks of the sheet; kind picks which one runs.
class ReasonArticleRejectedSheetAction(
    val sheet: ReasonArticleRejectedBottomSheet,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 sets the single button; its click runs a new instance of this class with kind
            // 1 on the same sheet.
            0 -> (p1 as IDNBottomSheet.SingleButtonBuilder).setButton(
                2132018757, onClick = ReasonArticleRejectedSheetAction(sheet, 1)
            )

            else -> sheet.dismiss()
        }
    }

}
