package media.idn.live.presentation.create

import media.idn.live.presentation.widget.quadenex.QuadenexConfirmationBottomSheet

/**
 * The buttons of the quadenex confirmation on the create screen: kind 0 continues the live that
 * ended with an error, any other kind makes a new live. Either then closes the sheet.
 */
internal class QuadenexConfirmationAction(
    private val fragment: LiveCreateFragment,
    private val sheet: QuadenexConfirmationBottomSheet,
    private val kind: Int,
) : (QuadenexConfirmationBottomSheet) -> Unit {

    override fun invoke(p1: QuadenexConfirmationBottomSheet) {
        when (kind) {
            0 -> lihatLagi(fragment, sheet)(p1)
            else -> gajadi(fragment, sheet)(p1)
        }
    }
}
