/*
 * Collects optional suspend handlers for BuiltIDNBottomSheetListener; a handler left null is
 * skipped.
 */
package media.idn.core.presentation.widget.bottomsheetV2

import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier

class IDNBottomSheetListenerBuilder {
    var buttonClickHandler: (suspend (IDNBottomSheet, ButtonIdentifier) -> Unit)? = null
    var customActionHandler: (suspend (IDNBottomSheet) -> Unit)? = null
}
