package media.idn.profile.presentation.subscription

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Cancelled or failed results leave the screen as it is. Only a successful return reloads the
 * subscription detail.
 */
class SubscriptionResultCallback(private val fragment: SubscriptionDetailFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK
        if (result.resultCode == -1) {
            fragment.viewModel.handleIntent(SubscriptionDetailIntent.GetSubscriptionDetail)
        }
    }
}
