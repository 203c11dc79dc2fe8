/*
 * Shows a two-button sheet. The base calls bindContent through the lambda passed to it, and setup
 * runs while the object is built, so callbacks set there are ready before present is called. Each
 * button dismisses the sheet first and then runs its callback, and a callback never set does
 * nothing.
 */
package media.idn.referral.presentation.inputcode

import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.referral.R

/**
 * Asks a new user who skips the code entry whether to skip it or to see the referral page
 * instead; [setup] runs as the sheet is made.
 */
class ReferralInputCodeSkipBottomSheet(
    fragmentManager: FragmentManager,
    setup: (ReferralInputCodeSkipBottomSheet.() -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { (it as ReferralInputCodeSkipBottomSheet).bindContent() }) {

    // These fields are declared before init on purpose. Initializers and init blocks run in source
    // order, so if these null initializers came after init they would wipe the callbacks that
    // setup had just set.
    private var onSkip: (() -> Unit)? = null
    private var onReferralPage: (() -> Unit)? = null

    init {
        // setup runs with the sheet as receiver, so it can call setOnSkipClick and the other
        // setters directly.
        setup?.invoke(this)
    }

    fun setOnSkipClick(block: () -> Unit) {
        onSkip = block
    }

    fun setOnReferralPageClick(block: () -> Unit) {
        onReferralPage = block
    }

    fun setDismissible(dismissible: Boolean) {
        isCancelable = dismissible
    }

    fun present() = showSheet()

    private fun bindContent() {
        setTitle(R.string.referral_skip_title)
        setMessage(R.string.referral_skip_message)
        // The left button leads to the referral page; the right button confirms the skip.
        setupDoubleButtons(DoubleButtonsStyle.REVERSE) {
            setLeftButton(R.string.referral_skip_page) {
                dismiss()
                onReferralPage?.invoke()
            }
            setRightButton(R.string.referral_skip_confirm) {
                dismiss()
                onSkip?.invoke()
            }
        }
    }
}
