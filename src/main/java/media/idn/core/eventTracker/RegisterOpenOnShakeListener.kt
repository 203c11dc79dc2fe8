/*
 * Shows the event log bottom sheet whenever the shake detector reports a shake.
 */
package media.idn.core.eventTracker

import android.content.Context
import androidx.fragment.app.FragmentManager
import media.idn.core.presentation.eventTracker.EventTrackerLogBottomSheet
import media.idn.core.util.ShakeDetector

class RegisterOpenOnShakeListener(
    val context: Context,
    val fragmentManager: FragmentManager
) : ShakeDetector.OnShakeListener {

    /** Opens the log of tracked events, unless it is already open. */
    override fun onShake() {
        // Showing a fragment after its state is saved throws, and repeated shakes would otherwise
        // stack several sheets.
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(EventTrackerLogBottomSheet.TAG) != null) return
        EventTrackerLogBottomSheet().show(fragmentManager, EventTrackerLogBottomSheet.TAG)
    }
}
