package media.idn.core.presentation.widget.bottomsheet_v2.button

/**
 * Represents which button in the dialog triggered an action.
 */
enum class ButtonIdentifier { POSITIVE, NEGATIVE }
