package media.idn.core.presentation.widget.bottomsheet

import androidx.fragment.app.FragmentManager
import app.sheet.callbacks.ClaimRewardErrorSheetHandler
import media.idn.core.R

/**
 * Tells the user a reward could not be claimed, with one button that closes the sheet and runs
 * what [onActionClick] set; [setup] runs as the sheet is made.
 */
class ClaimRewardErrorBottomSheet(
    fragmentManager: FragmentManager,
    setup: (ClaimRewardErrorBottomSheet.() -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { (it as ClaimRewardErrorBottomSheet).bindContent() }) {

    private var onAction: (() -> Unit)? = null

    init {
        setup?.invoke(this)
    }

    fun onActionClick(block: () -> Unit) {
        onAction = block
    }

    private fun bindContent() {
        setIllustration(R.drawable.img_popup_server_error)
        setTitle(R.string.claim_reward_error_title)
        setMessage(R.string.claim_reward_error_message)
        // ClaimRewardErrorSheetHandler labels the button and closes the sheet on its click.
        setupSingleButton(SingleButtonStyle.FILL) { ClaimRewardErrorSheetHandler(this@ClaimRewardErrorBottomSheet, 0)(this) }
    }

    fun dismissSheet() {
        dismissAllowingStateLoss()
        onAction?.invoke()
    }
}
