package media.idn.core.presentation.widget.bottomsheetV2

class IDNBottomSheetBuilder {
    val config = IDNBottomSheetConfig()
    private var listener: BuiltIDNBottomSheetListener? = null

    fun configure(block: IDNBottomSheetConfig.() -> Unit) {
        config.block()
    }

    /**
     * Each call replaces any earlier listener. Handlers left unset in the block stay null and are
     * skipped.
     */
    fun configureListeners(block: IDNBottomSheetListenerBuilder.() -> Unit) {
        val listenerBuilder = IDNBottomSheetListenerBuilder().apply(block)
        listener = BuiltIDNBottomSheetListener(listenerBuilder)
    }

    // This function remains internal, accessible only from within the library
    internal fun getListener(): IDNBottomSheetListener? = listener
}
