/*
 * Fills a bottom sheet config with the muted notice: the muted image, the given title and message,
 * and a single positive Okay button. The class is a function type, so callers can invoke it like a
 * lambda on a config. It always sets isCancelable to false, whatever the cancelable argument is.
 */
package media.idn.live.presentation.widget.mute

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType
import media.idn.live.R

internal class MutedBottomSheetConfigurer(
    private val title: String?,
    private val message: String,
    private val cancelable: Boolean,
) : (IDNBottomSheetConfig) -> Unit {
    override fun invoke(config: IDNBottomSheetConfig) {
        config.apply {
            imageRes = R.drawable.ic_bottom_sheet_muted
            this.title = this@MutedBottomSheetConfigurer.title
            this.message = this@MutedBottomSheetConfigurer.message
            linkClickable = cancelable
            buttonType = ButtonType.SINGLE_POSITIVE
            positiveButtonTextRes = R.string.okay
            isCancelable = false
        }
    }
}
