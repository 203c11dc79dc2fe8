/*
 * Fills an IDNBottomSheetConfig for an error sheet, using the caller's text and image where given
 * and packaged resources otherwise. For each of the image, title, message and button label, a null
 * or empty input sets the resource and clears the literal. Any other input clears the resource and
 * sets the literal, so exactly one of each pair is non-null.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetConfig
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType

class ErrorBottomSheetConfigure(
    private val imageUrl: String?,
    private val title: String?,
    private val description: String?,
    private val buttonText: String?,
    private val cancelable: Boolean,
): (IDNBottomSheetConfig) -> Unit {
    override fun invoke(config: IDNBottomSheetConfig) {
        config.apply {
            imageRes = if (imageUrl.isNullOrEmpty()) R.drawable.ic_dialog_connection_error else null
            image = if (imageUrl.isNullOrEmpty()) null else imageUrl
            // The qualifier is needed because config has its own title property, and an
            // unqualified name inside apply would resolve to that property.
            titleRes = if (this@ErrorBottomSheetConfigure.title.isNullOrEmpty()) R.string.bs_failed_to_load_the_page_title else null
            this.title = if (this@ErrorBottomSheetConfigure.title.isNullOrEmpty()) null else this@ErrorBottomSheetConfigure.title
            messageRes = if (description.isNullOrEmpty()) R.string.bs_failed_to_load_the_page_message else null
            message = if (description.isNullOrEmpty()) null else description
            buttonType = ButtonType.SINGLE_POSITIVE
            positiveButtonTextRes = if (buttonText.isNullOrEmpty()) R.string.bs_failed_to_load_the_page_button else null
            positiveButtonText = if (buttonText.isNullOrEmpty()) null else buttonText
            isCancelable = cancelable
        }
    }
}
