/*
 * Accepts each activity result and ignores it, returning Unit without reading the result.
 */
package media.idn.live.presentation.plus.audience

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = Unit
}
