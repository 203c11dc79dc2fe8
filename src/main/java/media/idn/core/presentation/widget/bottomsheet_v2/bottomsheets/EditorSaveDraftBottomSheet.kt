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
        setImageRes(R.drawable.img_popup_save)
        setTitleRes(R.string.popup_save_article_title)
        setMessageRes(R.string.popup_save_article_message)
        setButtonType(ButtonType.POSITIVE_RIGHT)
        setPositiveButtonTextRes(R.string.common_save)
        setNegativeButtonTextRes(R.string.common_no)
        // Not cancelable, so the choice between save and no comes from the buttons.
        setCancelable(false)
    }
    // The caller's block supplies every listener; this sheet adds none of its own.
    configureListener(block)
}
