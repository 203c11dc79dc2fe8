package media.idn.profile.presentation.subscription

import media.idn.core.extension.dpToPx
import media.idn.core.presentation.widget.IDNSnackBar

/**
 * Shows the given message in a dismissible snack bar.
 */
class MessageSnackBar(private val message: String) : Function1<IDNSnackBar, Unit> {
    override fun invoke(simplestSnackBar: IDNSnackBar) {
        simplestSnackBar.apply {
            setTitle(message)
            setDismissible(true)
        }
    }
}

/**
 * Shows the payment error, falling back to a default text naming the package.
 */
class PaymentErrorSnackBar(
    private val errorMessage: String?,
    private val fragment: SubscriptionDetailFragment,
    private val packageName: String?
) : Function1<IDNSnackBar, Unit> {
    override fun invoke(simplestSnackBar: IDNSnackBar) {
        simplestSnackBar.apply {
            // Any non-null errorMessage is shown, even an empty one; otherwise packageName is
            // passed as the format argument.
            setTitle(errorMessage ?: fragment.getString(2132019024, packageName))
            setDismissible(true)
            // The margin is given in dp and converted to pixels for the current screen density.
            setBottomMargin(25.dpToPx())
        }
    }
}

/**
 * Shows the payment success, falling back to a default text naming the package.
 */
class PaymentSuccessSnackBar(
    private val successMessage: String?,
    private val fragment: SubscriptionDetailFragment,
    private val packageName: String?
) : Function1<IDNSnackBar, Unit> {
    override fun invoke(simplestSnackBar: IDNSnackBar) {
        simplestSnackBar.apply {
            // Same fallback as the error snack bar: any non-null successMessage is shown
            // unchanged.
            setTitle(successMessage ?: fragment.getString(2132019025, packageName))
            setDismissible(true)
            setBottomMargin(25.dpToPx())
        }
    }
}
