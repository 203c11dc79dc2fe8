/*
 * Shows a delete-section confirmation bottom sheet with a fixed image, title, message and a
 * Delete/Cancel button pair. Every click or show response comes from the caller's listener block.
 * The customTag is passed to showBottomSheet as given.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import androidx.fragment.app.FragmentManager
import media.idn.core.R
import media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheetListenerBuilder
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType
import media.idn.core.presentation.widget.bottomsheet_v2.showBottomSheet

/**
 * Displays a bottom sheet with "Delete Section" message.
 */
fun FragmentManager.showDeleteSectionBottomSheet(
    customTag: String = "",
    block: IDNBottomSheetListenerBuilder.() -> Unit,
) = showBottomSheet(customTag) {
    configure {
        imageRes = R.drawable.img_popup_delete_section
        titleRes = R.string.popup_delete_section_title
        messageRes = R.string.popup_delete_section_message
        buttonType = ButtonType.POSITIVE_RIGHT
        positiveButtonTextRes = R.string.common_delete
        negativeButtonTextRes = R.string.common_cancel
        isCancelable = false
    }
    // Unlike the connectivity sheet, this function adds no handlers of its own, so the caller's
    // block decides what each button does.
    configureListener(block)
}
