/*
 * Sets up and handles a bottom sheet's single explore button. The setup instance (type other than
 * 0) registers a new instance with type 0 as the click handler. That handler dismisses the sheet
 * and sends ClickExplorerButton to the fragment's view model.
 */
package media.idn.live.presentation.room.audience.container

import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R

/**
 * Type 0 handles the explorer button click; any other type sets up the sheet's single button.
 */
class ExplorerSheetCallback(
    private val sheet: IDNBottomSheet,
    private val fragment: LiveRoomAudienceContainerFragment,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        when (type) {
            0 -> {
                sheet.dismiss()
                fragment.viewModel.handleIntent(LiveRoomAudienceContainerIntent.ClickExplorerButton)
            }
            else -> {
                // Here the argument must be a SingleButtonBuilder, or the cast throws
                // ClassCastException.
                val builder = arg as IDNBottomSheet.SingleButtonBuilder
                builder.setButton(
                    text = sheet.getString(R.string.live_room_audience_explore),
                    onClick = ExplorerSheetCallback(sheet, fragment, 0)
                )
            }
        }
    }
}
