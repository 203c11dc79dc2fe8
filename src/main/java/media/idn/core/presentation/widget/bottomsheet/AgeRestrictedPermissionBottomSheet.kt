/*
 * Builds its content in setup, which the base sheet calls through the lambda passed to its
 * constructor. Illustration, title and message come from resources. The two buttons are first
 * labelled with no click action, then each is given an AgeRestrictedPermissionClickHandler built
 * with this sheet and the buttons scope, with 0 passed for the left button and 1 for the right.
 */
package media.idn.core.presentation.widget.bottomsheet

import androidx.fragment.app.FragmentManager
import app.sheet.callbacks.AgeRestrictedPermissionClickHandler
import media.idn.core.R

/**
 * Asks the viewer to confirm their age before adult content plays: the left button runs
 * [onLeftClick], the right one [onRightClick]; each gets the sheet.
 */
class AgeRestrictedPermissionBottomSheet(
    fragmentManager: FragmentManager,
    val type: Type,
    var onLeftClick: ((IDNBottomSheet) -> Unit)? = null,
    var onRightClick: ((IDNBottomSheet) -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { (it as AgeRestrictedPermissionBottomSheet).setup() }) {

    enum class Type { VerifiedUser }

    private fun setup() {
        setIllustration(R.drawable.img_popup_18_plus)
        setTitle(R.string.age_restricted_title)
        setMessage(R.string.age_restricted_message)
        setupDoubleButtons(DoubleButtonsStyle.MIX) {
            setLeftButton(R.string.age_restricted_leave, null)
            setRightButton(R.string.age_restricted_confirm, onClick = null)
            setLeftButton(AgeRestrictedPermissionClickHandler(this@AgeRestrictedPermissionBottomSheet, this, 0))
            rightButton(onClickListener = AgeRestrictedPermissionClickHandler(this@AgeRestrictedPermissionBottomSheet, this, 1))
        }
    }
}
