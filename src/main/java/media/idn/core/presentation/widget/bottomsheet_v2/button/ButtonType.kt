package media.idn.core.presentation.widget.bottomsheet_v2.button

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Defines which buttons are visible in [media.idn.core.presentation.widget.bottomsheet_v2.IDNBottomSheet] and
 * which button serves as the positive action.
 *
 * The button type also determines the visual hierarchy (color, button count, stroke style).
 */
@Parcelize
enum class ButtonType : Parcelable {
    /**
     * Shows the negative button on the left and
     * the positive button on the right.
     * Right button is styled as the positive/primary action.
     */
    POSITIVE_RIGHT,

    /**
     * Shows the positive button on the left and
     * the negative button on the right.
     * Left button is styled as the positive/primary action.
     */
    POSITIVE_LEFT,

    /**
     * Only the left (primary) button is visible and used as the positive action.
     */
    SINGLE_POSITIVE,

    /**
     * Only the left (primary) button is visible and used as the negative/dismissive action.
     */
    SINGLE_NEGATIVE
}
