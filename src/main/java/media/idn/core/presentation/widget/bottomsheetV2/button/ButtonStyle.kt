/*
 * Picks which button bindButtons shows: FILLED shows the first, OUTLINED the second.
 */
package media.idn.core.presentation.widget.bottomsheetV2.button

enum class ButtonStyle {
    FILLED, OUTLINED
}
