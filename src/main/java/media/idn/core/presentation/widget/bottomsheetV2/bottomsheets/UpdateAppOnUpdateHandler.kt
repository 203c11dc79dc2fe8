/*
 * Wraps a plain callback as a suspend sheet function that ignores the sheet and just runs the
 * callback.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet

internal class UpdateAppOnUpdateHandler(
    private val onUpdate: () -> Unit
) : suspend (IDNBottomSheet) -> Unit {
    override suspend fun invoke(bottomSheet: IDNBottomSheet) {
        onUpdate()
    }
}
