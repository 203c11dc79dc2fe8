/*
 * Lists the two visual variants, filled and outlined, a bottom-sheet button can take.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.button

enum class ButtonStyle {
    FILLED, OUTLINED
}
