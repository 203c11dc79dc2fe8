package media.idn.core.presentation.widget.bottomsheet

/** How the one button of an IDNBottomSheet is drawn. */
enum class SingleButtonStyle {
    FILL,
    OUTLINE
}
