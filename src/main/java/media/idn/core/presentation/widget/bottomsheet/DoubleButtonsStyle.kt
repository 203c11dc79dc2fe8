package media.idn.core.presentation.widget.bottomsheet

/**
 * How the two buttons of an [IDNBottomSheet] look: both filled, both outlined, a filled left with
 * an outlined right (REVERSE), or an outlined left with a filled right (MIX).
 */
enum class DoubleButtonsStyle { FILL, OUTLINE, REVERSE, MIX }
