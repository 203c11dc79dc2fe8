package media.idn.core.presentation.widget.bottomsheet

import androidx.fragment.app.FragmentManager
import app.sheet.callbacks.SlowInternetSheetAction
import media.idn.core.R

/**
 * Warns a streamer that the connection is slow before going live: cancel ([onCancel]) or go live
 * anyway ([onGoLive]); both close the sheet. [setup] runs as the sheet is made.
 */
class SlowInternetBottomSheet(
    fragmentManager: FragmentManager,
    setup: ((SlowInternetBottomSheet) -> Unit)? = null,
) : IDNBottomSheet(fragmentManager, { (it as SlowInternetBottomSheet).bindContent() }) {

    var onCancel: ((SlowInternetBottomSheet) -> Unit)? = null
    var onGoLive: ((SlowInternetBottomSheet) -> Unit)? = null

    init {
        setup?.invoke(this)
    }

    private fun bindContent() {
        setIllustration(R.drawable.img_popup_slow_internet)
        setTitle(R.string.slow_internet_title)
        setMessage(R.string.slow_internet_message)
        setupDoubleButtons(DoubleButtonsStyle.MIX, SlowInternetSheetAction(this, 0))
    }
}
