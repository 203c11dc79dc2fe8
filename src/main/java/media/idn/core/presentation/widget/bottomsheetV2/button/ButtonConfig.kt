/*
 * Holds the left and right button settings for a sheet: the style, text, progress flag and content
 * description for each side, plus a single-button flag.
 */
package media.idn.core.presentation.widget.bottomsheetV2.button

data class ButtonConfig(
    val leftButtonStyle: ButtonStyle?,
    val rightButtonStyle: ButtonStyle?,
    val leftButtonText: CharSequence? = null,
    val rightButtonText: CharSequence? = null,
    val singleButton: Boolean = false,
    val showLeftButtonProgress: Boolean = false,
    val showRightButtonProgress: Boolean = false,
    val leftButtonContentDescription: String?,
    val rightButtonContentDescription: String?,
)
