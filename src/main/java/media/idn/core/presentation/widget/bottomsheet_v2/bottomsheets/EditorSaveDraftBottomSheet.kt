/*
 * Shows a save-draft bottom sheet for the editor with a fixed image, texts and a Save/No button
 * pair. isCancelable is off. All listener behaviour comes from the caller's block, and customTag
 * is passed to showBottomSheet as given.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showBottomSheet

/**
 * Displays a bottom sheet with "Editor Save Draft" message.
 */
fun FragmentManager.showSaveDraftBottomSheet(
    customTag: String = "",
    block: IDNBottomSheetListenerBuilder.() -> Unit,
) = showBottomSheet(customTag) {
    configure {
        imageRes = R.drawable.img_popup_save
        titleRes = R.string.popup_save_article_title
        messageRes = R.string.popup_save_article_message
        buttonType = ButtonType.POSITIVE_RIGHT
        positiveButtonTextRes = R.string.common_save
        negativeButtonTextRes = R.string.common_no
        isCancelable = false
    }
    // No default handling is added here, so a block that sets no button click handler leaves the
    // buttons with no handler from this function.
    configureListener(block)
}
