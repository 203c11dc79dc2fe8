/*
 * Shows a bottom sheet for a connection problem, with an illustration, a title, a detail message
 * and two buttons configured by LiveRoomNetworkIssueSheetAction. The user cannot dismiss it by
 * cancelling. onRetry is stored as a public property for the button handling to use.
 */
package media.idn.live.presentation.room.streamer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.widget.bottomsheet.DoubleButtonsStyle
import media.idn.core.presentation.widget.bottomsheet.IDNBottomSheet
import media.idn.live.R

class LiveRoomNetworkIssueBottomSheet(
    mFragmentManager: FragmentManager,
    val onRetry: () -> Unit,
) : IDNBottomSheet(mFragmentManager) {
    private val fragmentManager: FragmentManager = mFragmentManager

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setIllustration(R.drawable.ic_connection_issue)
        setTitle(R.string.idn_live_connection_issue)
        setMessage(R.string.idn_live_connection_issue_detail)
        isCancellable = false
        setCancelable(false)
        setupDoubleButtons(DoubleButtonsStyle.MIX, LiveRoomNetworkIssueSheetAction(this, 0))
    }

    companion object
}
