/*
 * Shows an update prompt filled with the caller's title, description, button text and image URL,
 * and returns nothing. The type flag becomes isCancelable, so the default of false makes the sheet
 * non-cancelable. Clicks go to UpdateAppSheetHandler, and a custom action handler is installed
 * only when parametersSupplier is non-null.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType

import media.idn.core.presentation.widget.bottomsheetV2.showBottomSheet

fun FragmentManager.showUpdateAppBottomSheet(
    title: String,
    description: String,
    buttonText: String,
    imageUrl: String,
    customTag: String = "",
    type: Boolean = false,
    parametersSupplier: (() -> Unit)? = null,
) {
    showBottomSheet(
        customTag = customTag,
        builderAction = {
            configure {
                this.title = title
                this.message = description
                this.positiveButtonText = buttonText
                this.image = imageUrl
                this.isCancelable = type
                // The image is given both as the URL above and as this drawable.
                imageRes = R.drawable.img_popup_update_app
                buttonType = ButtonType.SINGLE_POSITIVE
            }
            configureListeners {
                buttonClickHandler = UpdateAppSheetHandler()
                parametersSupplier?.let { customActionHandler = UpdateAppOnUpdateHandler(it) }
            }
        },
    )
}
