/*
 * Reloads the subscription detail only when the launched activity returns RESULT_OK; any other
 * result code leaves the screen's current state untouched.
 */
package media.idn.profile.presentation.subscription

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class SubscriptionResultCallback(private val fragment: SubscriptionDetailFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.viewModel.handleIntent(SubscriptionDetailIntent.GetSubscriptionDetail)
        }
    }
}
