package media.idn.core.presentation.widget.bottomsheet_v2.button

/**
 * Normalized state that drives how buttons are displayed and styled.
 */
data class ButtonConfig(
    val leftButtonStyle: ButtonStyle?,
    val rightButtonStyle: ButtonStyle?,
    val leftButtonText: CharSequence? = null,
    val rightButtonText: CharSequence? = null,
    val singleButton: Boolean = false,
    val showLeftButtonProgress: Boolean = false,
    val showRightButtonProgress: Boolean = false,
    val leftButtonContentDescription: String?,
    val rightButtonContentDescription: String?
)
