package media.idn.core.presentation.widget.bottomsheet

/**
 * How the two buttons of an IDNBottomSheet are drawn: both filled, both outlined, REVERSE (left
 * filled, right outlined) or MIX (left outlined, right filled).
 */
enum class DoubleButtonsStyle {
    FILL,
    OUTLINE,
    REVERSE,
    MIX
}
