package media.idn.core.presentation.widget.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.sheet.callbacks.ReasonArticleRejectedSheetAction
import media.idn.core.R

/**
 * Shows why the review rejected an article claimed for an event.
 */
class ReasonArticleRejectedBottomSheet(
    fragmentManager: FragmentManager,
    private val rejectedReason: String,
) : IDNBottomSheet(fragmentManager) {

    /** Whether a tap outside or a back press closes the sheet. */
    var isDismissible: Boolean
        get() = isCancelable
        set(value) {
            isCancelable = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.bs_article_rejected_title)
        setMessage(text = rejectedReason)
        setupSingleButton(SingleButtonStyle.FILL, ReasonArticleRejectedSheetAction(this, 0))
    }
}
