/*
 * Both branches cast owner to the type their kind needs and ignore the arguments they don't use.
 * Kind 0 takes the chooser intent from the third argument and starts it from the stored context.
 * Other kinds read the streamer from the fragment's view model state and show a success snackbar
 * over the profile sheet's window.
 */
package media.idn.live.presentation.plus

import android.content.Context
import android.content.Intent
import media.idn.core.extension.startIntentSafely
import media.idn.core.extension.truncateText
import media.idn.core.presentation.widget.IDNSnackBar
import media.idn.core.presentation.widget.profile.ProfileBottomSheet
import media.idn.live.R

// Three-argument callbacks of the Plus preview screen: starting a share intent (kind 0)
// and confirming a follow from the profile sheet (other kinds).
class ShareAndFollowFunction(
    private val owner: Any,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val context = owner as Context
                val chooser = p3 as Intent? ?: return
                // The flag lets the intent start from a Context that is not an Activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startIntentSafely(chooser)
            }
            else -> {
                val fragment = owner as LivePlusPreviewFragment
                val sheet = p1 as ProfileBottomSheet
                val container = sheet.dialog?.window?.decorView
                val streamer = fragment.viewModel.currentState
                    .room
                    ?.streamer
                // Without a streamer name or a dialog window to anchor on, no snackbar is shown.
                if (streamer == null || container == null) return
                val successLabel = fragment.getString(
                    R.string.live_plus_preview_start_following_success,
                    truncateText(12, streamer.name),
                )
                IDNSnackBar.makeSuccessWithDefaults(container, successLabel) { showIcon() }.show()
            }
        }
    }
}
