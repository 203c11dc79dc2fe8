/*
 * Collects a bottom sheet config, changed in place by configure, and a listener built by
 * IDNBottomSheetListenerBuilder; each configureListener call replaces the previous listener.
 */
package media.idn.core.presentation.widget.bottomsheet_v2

class IDNBottomSheetBuilder {
    val config = IDNBottomSheetConfig()
    var listener: IDNBottomSheetListener? = null
        private set

    fun configure(block: IDNBottomSheetConfig.() -> Unit) {
        config.apply(block)
    }

    fun configureListener(block: IDNBottomSheetListenerBuilder.() -> Unit) {
        val builder = IDNBottomSheetListenerBuilder()
        builder.block()
        listener = builder.build()
    }
}
