/*
 * Single-button IDNBottomSheet whose picture, title, message and button text are resource ids
 * given at construction. buttonText and onButtonClick expose the button's label and action as
 * public getters, and dismissSheet closes the sheet from outside.
 */
package media.idn.explore.presentation.eventcommunitydetail

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.SingleButtonStyle
import media.idn.explore.R

/**
 * A notice of the writing competition with one button. Without arguments it confirms that the
 * articles were claimed. The button runs [onPrimaryAction] and closes the sheet; closing it
 * otherwise runs [onDismiss].
 */
class EventCommunityDetailBottomSheet(
    fragmentManager: FragmentManager,
    @DrawableRes private val imageResId: Int = R.drawable.img_event_claim_success,
    @StringRes private val messageResId: Int = R.string.event_community_detail_claim_success_message,
    @StringRes private val titleResId: Int = R.string.event_community_detail_claim_success_title,
    @StringRes private val primaryActionResId: Int = R.string.event_community_detail_claim_success_confirm,
    private val onPrimaryAction: (() -> Unit)? = null,
    private val onDismiss: (() -> Unit)? = null,
) : IDNBottomSheet(fragmentManager) {

    /**
     * The string is resolved on every read rather than stored, so it needs the sheet's resources
     * to be available when read.
     */
    val buttonText: String
        get() = getString(primaryActionResId)

    val onButtonClick: (() -> Unit)?
        get() = onPrimaryAction

    /**
     * The sheet is filled only after the base view exists, which is why the content is set here
     * and not in the constructor.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setIllustration(imageResId)
        setTitle(titleResId)
        setMessage(messageResId)
        // The button is set up after the texts, with a handler built from this sheet and 0.
        setupSingleButton(SingleButtonStyle.FILL, BottomSheetActionHandler(this, 0))
    }

    /**
     * Public wrapper of dismiss so that code outside the sheet can close it.
     */
    fun dismissSheet() {
        dismiss()
    }

    /**
     * Runs only when the dialog is cancelled, for example by back or a tap outside. Closing
     * through dismiss does not pass through here, so onDismiss is not run then.
     */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        onDismiss?.invoke()
    }
}
