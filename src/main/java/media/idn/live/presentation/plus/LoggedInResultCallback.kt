package media.idn.live.presentation.plus

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// Tells the view model the user is logged in once the login screen returns, whatever its result.
class LoggedInResultCallback(
    private val fragment: LivePlusPreviewFragment,
) : ActivityResultCallback<ActivityResult> {

    /**
     * The result code is ignored, so a cancelled login still sends LoggedIn.
     */
    override fun onActivityResult(result: ActivityResult) {
        fragment.viewModel.handleIntent(LivePlusPreviewIntent.LoggedIn)
    }
}
