package media.idn.profile.presentation.subscription

import media.idn.core.presentation.widget.bottomsheet.ServerErrorBottomSheet

/**
 * Leaves the screen through the back dispatcher of the activity hosting the given sheet.
 */
class SubscriptionErrorCallback(private val sheet: ServerErrorBottomSheet) : Function1<ServerErrorBottomSheet, Unit> {
    override fun invoke(it: ServerErrorBottomSheet) {
        // Uses the sheet held from construction, not the passed one, and does nothing once that
        // sheet has no activity.
        sheet.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
