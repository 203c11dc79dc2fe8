/*
 * Holds the settings for one bottom sheet: flags, button layout, and texts and images given either
 * as resource ids or as strings, plus optional extra data. The var fields are set in a configure
 * block, and the whole object is Parcelable so it can travel in fragment arguments. The neutral
 * text is not a field of its own: it reads and writes the negative slot, so it is parceled with
 * that slot.
 */
package media.idn.core.presentation.widget.bottomsheetV2

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import media.idn.core.presentation.widget.bottomsheetV2.button.ButtonType

@Parcelize
data class IDNBottomSheetConfig(
    var autoDismiss: Boolean = false,
    var isCancelable: Boolean = true,
    var linkClickable: Boolean = true,
    @StringRes var titleRes: Int? = null,
    @StringRes var messageRes: Int? = null,
    @DrawableRes var imageRes: Int? = null,
    var title: String? = null,
    var message: String? = null,
    var image: String? = null,
    var buttonType: ButtonType = ButtonType.POSITIVE_RIGHT,
    @StringRes var positiveButtonTextRes: Int? = null,
    @StringRes var negativeButtonTextRes: Int? = null,
    var positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    var positiveButtonContentDescription: String? = null,
    val negativeButtonContentDescription: String? = null,
    val extraData: Parcelable? = null
) : Parcelable {
    /** The second button's text of a [ButtonType.NEUTRAL] sheet (it stands in the negative slot). */
    var neutralButtonTextRes: Int?
        get() = negativeButtonTextRes
        set(value) { negativeButtonTextRes = value }

    /**
     * The JVM name is changed so this does not clash with the setter Kotlin generates for
     * buttonType, which has the same signature.
     */
    @JvmName("applyButtonType")
    fun setButtonType(type: ButtonType) { buttonType = type }
}
