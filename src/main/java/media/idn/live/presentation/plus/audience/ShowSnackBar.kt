/*
 * Configures a snackbar: sets its title when message is non-null, shows its icon, and resets the
 * bottom margin only when dismiss is true. Type 0 and every other type run the same steps.
 */
package media.idn.live.presentation.plus.audience

import media.idn.core.presentation.widget.IDNSnackBar

class ShowSnackBar(
    val message: String?,
    val dismiss: Boolean,
    val type: Int,
) : (IDNSnackBar) -> Unit {
    override fun invoke(snackBarMessage: IDNSnackBar) {
        when (type) {
            0 -> {
                message?.let { snackBarMessage.setTitle(it) }
                snackBarMessage.showIcon()
                if (dismiss) snackBarMessage.resetBottomMargin()
            }
            else -> {
                message?.let { snackBarMessage.setTitle(it) }
                snackBarMessage.showIcon()
                if (dismiss) snackBarMessage.resetBottomMargin()
            }
        }
    }
}
