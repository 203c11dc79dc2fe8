package media.idn.core.presentation.widget.bottomsheetV2

class IDNBottomSheetBuilder {
    val config = IDNBottomSheetConfig()
    private var builtListener: BuiltIDNBottomSheetListener? = null

    fun configure(block: IDNBottomSheetConfig.() -> Unit) {
        config.block()
    }

    /**
     * Each call replaces any earlier listener. Handlers left unset in the block stay null and are
     * skipped.
     */
    fun configureListeners(block: IDNBottomSheetListenerBuilder.() -> Unit) {
        val listenerBuilder = IDNBottomSheetListenerBuilder().apply(block)
        builtListener = BuiltIDNBottomSheetListener(listenerBuilder)
    }

    /** The sheet blocks' name for [configureListeners]. */
    fun listener(block: IDNBottomSheetListenerBuilder.() -> Unit) = configureListeners(block)

    // This function remains internal, accessible only from within the library
    internal fun getListener(): IDNBottomSheetListener? = builtListener
}
