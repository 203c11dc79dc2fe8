/*
 * Acts once on the next layout change of the view it listens to: if the room status is Ended the
 * activity finishes, otherwise, unless a purchase is in progress, all side sheets close and the
 * player attaches to the binding's player view.
 */
package media.idn.live.presentation.room.audience

import android.view.View
import androidx.fragment.app.FragmentActivity
import media.idn.live.presentation.BaseLiveRoomAudienceViewState
import media.idn.core.presentation.widget.SideSheetDialogManager

class PipLayoutChangeListener(
    private val fragment: LiveRoomAudienceFragment,
    private val activity: FragmentActivity,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregistering first keeps this a one-shot reaction.
        view.removeOnLayoutChangeListener(this)
        val status = fragment.viewModel.currentState.status
        if (status is BaseLiveRoomAudienceViewState.Status.Ended) {
            activity.finish()
        } else {
            if (!fragment.isPurchasing) {
                SideSheetDialogManager.dismissAll()
                fragment.playerManager.attachSurface(fragment.binding.playerView)
            }
        }
    }
}
