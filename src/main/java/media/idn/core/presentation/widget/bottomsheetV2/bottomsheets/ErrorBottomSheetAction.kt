/*
 * Wraps the error sheet setup as a function object that is applied to a builder. Layout values go
 * to ErrorBottomSheetConfigure and the listeners come from UpdateAppBottomSheetAction, so the
 * button dismisses the sheet while onButtonClick is bound to the custom action handler.
 */
package media.idn.core.presentation.widget.bottomsheetV2.bottomsheets

import media.idn.core.presentation.widget.bottomsheetV2.IDNBottomSheetBuilder

class ErrorBottomSheetAction(
    private val imageUrl: String?,
    private val title: String?,
    private val description: String?,
    private val buttonText: String?,
    private val cancelable: Boolean,
    private val onButtonClick: () -> Unit,
): (IDNBottomSheetBuilder) -> Unit {
    override fun invoke(builder: IDNBottomSheetBuilder) {
        builder.apply {
            configure(
                ErrorBottomSheetConfigure(
                    imageUrl = imageUrl,
                    title = title,
                    description = description,
                    buttonText = buttonText,
                    cancelable = cancelable
                )
            )
            configureListeners(UpdateAppBottomSheetAction(onButtonClick))
        }
    }
}
