/*
 * Adapts the handlers set on an IDNBottomSheetListenerBuilder to IDNBottomSheetListener. It reads
 * them from the builder on each event, so it forwards every event to whatever handler is set at
 * that time.
 */
package media.idn.core.presentation.widget.bottomsheetV2

import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier

class BuiltIDNBottomSheetListener(
    private val builder: IDNBottomSheetListenerBuilder
) : IDNBottomSheetListener {

    override suspend fun onButtonClick(
        bottomSheet: IDNBottomSheet,
        identifier: ButtonIdentifier
    ) {
        // An unset handler makes the click a no-op.
        builder.buttonClickHandler?.invoke(bottomSheet, identifier)
    }

    override suspend fun onCustomAction(
        bottomSheet: IDNBottomSheet
    ) {
        builder.customActionHandler?.invoke(bottomSheet)
    }

    /**
     * The builder has no dismissal handler, so this does nothing.
     */
    override fun onDismissed() {}
}
