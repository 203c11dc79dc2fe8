/*
 * Names the pressed button, and is passed to onButtonClick.
 */
package media.idn.core.presentation.widget.bottomsheetV2.button

enum class ButtonIdentifier {
    POSITIVE, NEGATIVE;
}
