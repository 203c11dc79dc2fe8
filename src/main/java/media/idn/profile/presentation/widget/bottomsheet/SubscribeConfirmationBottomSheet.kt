/*
 * Builds and shows a confirmation sheet on the fragment's child fragment manager under a fixed
 * tag, and returns it.
 */
package media.idn.profile.presentation.widget.bottomsheet

import androidx.fragment.app.Fragment
import media.idn.core.extension.formatDate
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonIdentifier
import media.idn.core.presentation.widget.bottomsheetV2.showBottomSheet
import media.idn.profile.R

/**
 * Asks before a new subscription replaces the one active until [subscriptionEndAt]; [onConfirm]
 * runs on "continue", and either button closes the sheet.
 */
fun Fragment.showSubscribeConfirmationBottomSheet(subscriptionEndAt: Long, onConfirm: () -> Any?): IDNBottomSheet =
    childFragmentManager.showBottomSheet(customTag = "SubscribeConfirmationBottomSheet") {
        configure {
            title = getString(R.string.subscription_confirmation_title)
            // The end time goes into the message formatted as day, full month name and four-digit
            // year.
            message = getString(R.string.subscription_confirmation_message, subscriptionEndAt.formatDate("dd MMMM yyyy"))
            positiveButtonTextRes = R.string.subscription_confirmation_yes
            negativeButtonTextRes = R.string.subscription_confirmation_no
        }
        configureListeners {
            // onConfirm runs only for the positive button, and before the dismissal. Every button,
            // the negative one included, dismisses the sheet.
            buttonClickHandler = { sheet, identifier ->
                if (identifier == ButtonIdentifier.POSITIVE) onConfirm()
                sheet.dismiss()
            }
        }
    }
