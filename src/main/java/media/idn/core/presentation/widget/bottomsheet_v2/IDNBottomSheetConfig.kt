/*
 * Holds one bottom sheet's behaviour flags, content and button settings as a Parcelable value;
 * titles, messages, images and button labels each have both a resource-ID field and a String
 * field.
 */
package media.idn.core.presentation.widget.bottomsheet_v2

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import media.idn.core.presentation.widget.bottomsheet_v2.button.ButtonType

@Parcelize
data class IDNBottomSheetConfig(
    // CONFIG
    var autoDismiss: Boolean = false,
    var isCancelable: Boolean = true,
    var linkClickable: Boolean = true,
    // CONTENT
    @StringRes var titleRes: Int? = null,
    @StringRes var messageRes: Int? = null,
    @DrawableRes var imageRes: Int? = null,
    var title: String? = null,
    var message: String? = null,
    var image: String? = null,
    // BUTTON
    var buttonType: ButtonType = ButtonType.POSITIVE_RIGHT,
    @StringRes var positiveButtonTextRes: Int? = null,
    @StringRes var negativeButtonTextRes: Int? = null,
    var positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    var positiveButtonContentDescription: String? = null,
    val negativeButtonContentDescription: String? = null,
    // EXTRA
    val extraData: Parcelable? = null
) : Parcelable
