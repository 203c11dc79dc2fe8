package media.idn.core.presentation.widget.bottomsheet

/** How the one button of an [IDNBottomSheet] looks: filled or outlined. */
enum class SingleButtonStyle { FILL, OUTLINE }
