package media.idn.referral.presentation.errors

import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.core.presentation.widget.bottomsheet.SingleButtonStyle
import media.idn.referral.R

/**
 * Explains why a referral step was refused ([type] picks the illustration and title, [message] is
 * the answer's text), with one button that closes the sheet; [setup] runs as the sheet is made.
 */
class ReferralErrorBottomSheet(
    fragmentManager: FragmentManager,
    private val type: Type,
    private val message: String,
    setup: (ReferralErrorBottomSheet.() -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { (it as ReferralErrorBottomSheet).bindContent() }) {

    enum class Type(val titleRes: Int) {
        REFEREE_LIMIT(R.string.referral_error_referee_limit),
        REFERRER_LIMIT(R.string.referral_error_referrer_limit),
        DEVICE_ALREADY_USED(R.string.referral_error_device_already_used),
        LIMITED_BUDGET(R.string.referral_error_limited_budget),
        FRIEND_PROGRESS_NOT_COMPLETED(R.string.referral_error_friend_progress_not_completed),
        GENERAL(R.string.referral_error_general),
    }

    private var onClose: (() -> Unit)? = null

    init {
        setup?.invoke(this)
    }

    fun setOnClose(block: () -> Unit) {
        onClose = block
    }

    private fun bindContent() {
        setIllustration(R.drawable.illustration_referral_error)
        setTitle(type.titleRes)
        setMessage(text = message)
        setupSingleButton(SingleButtonStyle.FILL) {
            setButton(R.string.referral_error_close) {
                dismiss()
                onClose?.invoke()
            }
        }
    }
}
