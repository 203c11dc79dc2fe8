package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import androidx.fragment.app.FragmentManager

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
    // The returned sheet is discarded. With parametersSupplier, cancelling calls it; without it,
    // no cancel handler is set.
    showBottomSheet(
        customTag = customTag,
        action = {
            this.title = title
            this.description = description
            this.buttonText = buttonText
            this.imageUrl = imageUrl
            this.type = type
            buttonClickHandler = UpdateAppSheetHandler()
            parametersSupplier?.let { cancelHandler = UpdateAppOnUpdateHandler(it) }
        },
    )
}
