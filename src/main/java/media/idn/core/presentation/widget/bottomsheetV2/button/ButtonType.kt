package media.idn.core.presentation.widget.bottomsheetV2.button

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a value can be stored in a Bundle.
 */
@Parcelize
enum class ButtonType : Parcelable {
    POSITIVE_RIGHT, POSITIVE_LEFT, SINGLE_POSITIVE, SINGLE_NEGATIVE;

    companion object {
        /** One button, the positive one. */
        val SINGLE = SINGLE_POSITIVE
        /** The primary button first and a neutral one beside it. */
        val NEUTRAL = POSITIVE_LEFT
    }
}
