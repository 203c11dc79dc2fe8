/*
 * Suspending button handler that dismisses the given bottom sheet, whichever button identifier was
 * pressed.
 */
package media.idn.live.presentation.room.audience

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier

class MutedBottomSheetAction {
    suspend operator fun invoke(bottomSheet: IDNBottomSheet, identifier: ButtonIdentifier) {
        bottomSheet.dismiss()
    }
}
