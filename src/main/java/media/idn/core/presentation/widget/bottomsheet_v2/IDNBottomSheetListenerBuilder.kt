/*
 * Gathers optional suspend lambdas and wraps them in an IDNBottomSheetListener; a callback left
 * unset does nothing.
 */
package media.idn.core.presentation.widget.bottomsheet_v2

import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonIdentifier

class IDNBottomSheetListenerBuilder {
    private var onButtonClick: (suspend (IDNBottomSheet, ButtonIdentifier) -> Unit)? = null
    private var onShow: (suspend (IDNBottomSheet) -> Unit)? = null
    private var onDismiss: (suspend (IDNBottomSheet) -> Unit)? = null

    /**
     * The object keeps a reference to this builder, not copies, so setters called after build()
     * still change what it runs; this@ is needed because plain this would be the listener, whose
     * members share these names.
     */
    fun build() : IDNBottomSheetListener {
        return object : IDNBottomSheetListener {
            override suspend fun onShow(bottomSheet: IDNBottomSheet) {
                this@IDNBottomSheetListenerBuilder.onShow?.invoke(bottomSheet)
            }

            override suspend fun onButtonClick(bottomSheet: IDNBottomSheet, identifier: ButtonIdentifier) {
                this@IDNBottomSheetListenerBuilder.onButtonClick?.invoke(bottomSheet, identifier)
            }

            override suspend fun onDismiss(bottomSheet: IDNBottomSheet) {
                this@IDNBottomSheetListenerBuilder.onDismiss?.invoke(bottomSheet)
            }
        }
    }

    fun setOnButtonClick(
        block: (suspend (bottomSheet: IDNBottomSheet, identifier: ButtonIdentifier) -> Unit)
    ) {
        // Replaces any earlier handler, so only the last one set runs.
        onButtonClick = block
    }


    fun setOnShow(
        block: (suspend (bottomSheet: IDNBottomSheet) -> Unit)
    ) {
        onShow = block
    }
}
